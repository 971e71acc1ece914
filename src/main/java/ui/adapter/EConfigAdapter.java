/*
 * Binds each EConfig to the item_e_chart row. createListener is not overridden, so rows get no
 * listener variable.
 */
package ui.adapter;

import app.binding.ConfigBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.EConfig;

import ui.adapter.base.BindingAdapter;

public class EConfigAdapter extends BindingAdapter<EConfig, ConfigBinding> {

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_e_chart;
    }

    @Override
    public void bindItem(ConfigBinding binding, EConfig model, int position) {
        binding.setConfig(model);
    }
}
