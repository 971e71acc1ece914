/*
 * Adapter listener that writes each clicked DeviceEntity into the view model's deviceResult
 * through setValue. The click position is not used.
 */
package app.mine;

import ui.adapter.DeviceAdapter;

import com.caldavan.cpm.module.dev.DeviceEntity;
import com.caldavan.cpm.module.mine.BindViewModel;

public class DeviceSelectListener implements DeviceAdapter.DeviceListener {

    public final BindViewModel viewModel;

    public DeviceSelectListener(BindViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onDeviceClick(int position, DeviceEntity entity) {
        viewModel.deviceResult.setValue(entity);
    }
}
