/*
 * Keeps rows in an ObservableArrayList and turns each list change into RecyclerView notifications.
 * While the adapter is attached and observing is true, a ListObserver is registered on items, so
 * callers only edit items and the view follows. Insertions and removals also refresh the rows
 * after the affected range so bound positions stay current.
 */
package ui.adapter.base;

import androidx.annotation.CallSuper;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *  采用Observable和observer来进行数据和Adapter中数据的绑定和变化监听。
 *  数据变化时通过Adapter的通知机制刷新RecyclerView。
 * </pre>
 */
public abstract class BaseAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ListProvider<ObservableArrayList<M>> {
    // 是否观察数据变化
    public boolean observing = true;
    // 观察者
    public ListObserver listObserver = new ListObserver(this);
    // databinding数据引用
    public ObservableArrayList<M> items;

    /**
     * items starts empty, and getItemCount reads its size.
     */
    public BaseAdapter() {
        this.items = new ObservableArrayList<>();
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // observing should hold the same value at attach and at detach so that the callback added
        // here is the one removed.
        if (observing) {
            items.addOnListChangedCallback(listObserver);
        }
    }

    @CallSuper
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        if (observing) {
            items.removeOnListChangedCallback(listObserver);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ListObserver extends ObservableList.OnListChangedCallback<ObservableArrayList<M>> {
        /**
         * Stored as a ListProvider and cast back to BaseAdapter in every callback, so it must be a
         * BaseAdapter.
         */
        public ListProvider<ObservableArrayList<M>> adapter;

        public ListObserver(ListProvider<ObservableArrayList<M>> adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onChanged(ObservableArrayList<M> sender) {
            ((BaseAdapter<?, ?>) adapter).notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            ((BaseAdapter<?, ?>) adapter).notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            BaseAdapter<?, ?> target = (BaseAdapter<?, ?>) adapter;
            target.notifyItemRangeInserted(positionStart, itemCount);
            // 刷新插入区域之后的条目，使其position随之更新
            target.notifyItemRangeChanged(positionStart + itemCount, target.items.size() - positionStart - itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableArrayList<M> sender, int fromPosition, int toPosition, int itemCount) {
            // 数据移动时全部刷新
            ((BaseAdapter<?, ?>) adapter).notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableArrayList<M> sender, int positionStart, int itemCount) {
            BaseAdapter<?, ?> target = (BaseAdapter<?, ?>) adapter;
            target.notifyItemRangeRemoved(positionStart, itemCount);
            // 刷新被移除区域之后的条目，使其position随之更新
            target.notifyItemRangeChanged(positionStart, target.items.size() - positionStart);
        }
    }
}
