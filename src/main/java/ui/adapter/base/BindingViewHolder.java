/*
 * ViewHolder that keeps a row's data binding in a public field, which BindingAdapter assigns right
 * after construction. Each construction is logged.
 */
package ui.adapter.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

public class BindingViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public B binding;

    public BindingViewHolder(View itemView) {
        super(itemView);
        Logger.log("BaseBindingViewHolder" + toString());
    }
}
