/*
 * Displays each string as text in the item_diagnose_txt row layout, with no listener and no
 * position binding.
 */
package ui.adapter;

import com.caldavan.cpm.R;

import app.binding.TextBinding;

import ui.adapter.base.BindingAdapter;

public class TextAdapter extends BindingAdapter<String, TextBinding> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_diagnose_txt;
    }

    @Override
    public void bindItem(TextBinding binding, String model, int position) {
        binding.setText(model);
    }
}
