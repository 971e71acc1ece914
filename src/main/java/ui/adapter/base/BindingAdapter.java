/*
 * Creates each row by inflating getLayoutId's layout with DataBinding and wrapping it in a
 * BindingViewHolder. On bind, it hands that binding, the item at the position and the position to
 * the subclass's bindItem. A non-null listener from createListener is set into each newly created
 * binding.
 */
package ui.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *  通过DataBinding创建ViewHolder，数据的绑定交给子类在bindItem()中处理。
 * </pre>
 */
public abstract class BindingAdapter<M, B extends ViewDataBinding> extends BaseAdapter<M, RecyclerView.ViewHolder> {

    public BindingAdapter() {
        super();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        M model = items.get(pos);
        // The unchecked cast holds because onCreateViewHolder only returns BindingViewHolder
        // instances with binding already set.
        BindingViewHolder<B> bindingHolder = (BindingViewHolder<B>) holder;
        bindItem(bindingHolder.binding, model, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                getLayoutId(viewType), parent, false);
        BindingViewHolder<B> holder = new BindingViewHolder<>(binding.getRoot());
        holder.binding = binding;
        if (createListener() != null) {
            // 4 为布局中监听器变量的id
            binding.setVariable(4, createListener());
        }
        return holder;
    }

    public ItemListener createListener() {
        return null;
    }

    @LayoutRes
    public abstract int getLayoutId(int type);

    public abstract void bindItem(B binding, M model, int position);

    public interface ItemListener {
    }
}
