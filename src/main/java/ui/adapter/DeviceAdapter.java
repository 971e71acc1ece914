/*
 * Lists DeviceEntity items in the item_device layout, forwards row clicks to the listener field,
 * and lets callers append devices one at a time.
 */
package ui.adapter;

import app.binding.DeviceBaseBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.module.dev.DeviceEntity;

import ui.adapter.base.BindingAdapter;

public class DeviceAdapter extends BindingAdapter<DeviceEntity, DeviceBaseBinding> {

    public DeviceListener listener;

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_device;
    }

    @Override
    public ItemListener createListener() {
        return new DeviceListener() {
            @Override
            public void onDeviceClick(int position, DeviceEntity deviceEntity) {
                // The relay calls listener without a null check, so the field must be assigned
                // before any row is clicked.
                listener.onDeviceClick(position, deviceEntity);
            }
        };
    }

    @Override
    public void bindItem(DeviceBaseBinding binding, DeviceEntity model, int position) {
        binding.setDeviceEntity(model);
    }

    public void addDevice(DeviceEntity entity) {
        // While attached, the insert on the observable list reaches BaseAdapter's observer, which
        // sends the notification itself.
        items.add(entity);
    }

    public interface DeviceListener extends ItemListener {
        void onDeviceClick(int position, DeviceEntity entity);
    }
}
