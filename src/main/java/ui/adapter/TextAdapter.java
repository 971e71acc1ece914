package ui.adapter;

import app.binding.TextBinding;

import ui.adapter.base.BindingAdapter;

/**
 * Shows one string per row.
 */
public class TextAdapter extends BindingAdapter<String, TextBinding> {

    @Override
    public int getLayoutId(int viewType) {
        // The only layout resource; the view type is ignored.
        return 2131492933;
    }

    @Override
    public void bindItem(TextBinding binding, String model, int position) {
        binding.setText(model);
    }
}
