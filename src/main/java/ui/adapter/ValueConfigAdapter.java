/*
 * Lists EValueConfig items in the item_e_value row with single selection. The chosen item has
 * selected = true, and its index is kept in selectedPosition. setItemsWithSelection loads the list
 * and marks the initial choice, selectItem moves the mark, and clicks go to the listener field.
 */
package ui.adapter;

import app.binding.BaseItemBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.EValueConfig;

import java.util.ArrayList;

import ui.adapter.base.BindingAdapter;

public class ValueConfigAdapter extends BindingAdapter<EValueConfig, BaseItemBinding> {
    public ValueConfigListener listener;
    /**
     * Defaults to 0, so the first selectItem unmarks item 0 unless another index was set earlier.
     */
    public int selectedPosition;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_e_value;
    }

    @Override
    public ItemListener createListener() {
        return new ValueConfigListener() {
            @Override
            public void onValueConfigClick(int position, EValueConfig config) {
                listener.onValueConfigClick(position, config);
            }
        };
    }

    @Override
    public void bindItem(BaseItemBinding binding, EValueConfig model, int position) {
        binding.setConfig(model);
        binding.setPosition(position);
    }

    /**
     * The old row is unmarked and redrawn before the new one is marked. Selecting the current
     * index clears and then sets the same item, so it stays selected. Both indexes must be valid.
     */
    public void selectItem(int position) {
        items.get(selectedPosition).selected = false;
        notifyItemChanged(selectedPosition); //notify changed to redraw
        items.get(position).selected = true;
        notifyItemRangeChanged(position, 1);
        selectedPosition = position;
    }

    public interface ValueConfigListener extends ItemListener {
        void onValueConfigClick(int position, EValueConfig config);
    }

    /**
     * selectedPosition must be a valid index of the new list, because items.get on it sets the
     * flag.
     */
    public void setItemsWithSelection(ArrayList<EValueConfig> items, int selectedPosition) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedPosition = selectedPosition;
        this.items.get(selectedPosition).selected = true;
    }
}
