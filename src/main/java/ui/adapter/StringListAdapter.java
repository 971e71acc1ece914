/*
 * Shows plain strings as names in the item_time row layout.
 */
package ui.adapter;

import com.caldavan.cpm.R;

import app.binding.NameBinding;

import java.util.ArrayList;

import ui.adapter.base.BindingAdapter;

public class StringListAdapter extends BindingAdapter<String, NameBinding> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_time;
    }

    @Override
    public void bindItem(NameBinding binding, String model, int position) {
        binding.setName(model);
    }

    /**
     * While the adapter is attached, clear and addAll on the observable list fire a removal and
     * then an insertion notification.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
