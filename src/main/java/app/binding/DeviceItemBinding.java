/*
 * Binds one device row: views are looked up once, the device's MAC and name strings fill two text
 * views, and a click on the root goes through ClickDispatcher back to onItemClick, which hands the
 * current entity to the listener. Setters record pending work as bits in dirtyFlags under the
 * object's lock and request a rebind. executeBindings takes and clears those bits and applies only
 * the parts they mark.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.device.listener.ClickDispatcher;
import ui.adapter.DeviceAdapter;

import com.caldavan.cpm.R;
import com.caldavan.cpm.module.dev.DeviceEntity;
import base.ui.binding.adapter.BindingAdapters;

public class DeviceItemBinding extends DeviceBaseBinding implements ClickDispatcher.ClickHandler {

    /**
     * Places the arrow and pair views in slots 3 and 4 of the five-slot array that mapBindings
     * returns.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.iv_arrow, 3);
        viewIndexMap.put(R.id.tv_pair, 4);
    }

    public final View.OnClickListener clickListener;
    /**
     * Bit 0x1 marks a new listener, 0x2 a new entity and 0x4 a full rebind.
     */
    public long dirtyFlags = -1L;

    public DeviceItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent,
                             View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, viewIndexMap));
    }

    // Views are mapped once and handed on to the base constructor.
    private DeviceItemBinding(androidx.databinding.DataBindingComponent dataBindingComponent,
                              View view, Object[] bindings) {
        super(dataBindingComponent, view, 0,
                (RelativeLayout) bindings[0],
                (ImageView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[4]);
        relativeRoot.setTag(null);
        textFirst.setTag(null);
        textSecond.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Clicks arrive at onItemClick with event id 1, which it ignores.
        clickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            dirtyFlags = 4;
        }
        requestRebind();
    }

    // Variable id 4 is the device listener, 3 the device entity.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            this.deviceListener = (DeviceAdapter.DeviceListener) variable;
            synchronized (this) {
                // No part of executeBindings tests 0x1, because the listener is read only when a
                // click happens.
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (3 == variableId) {
            setDeviceEntity((DeviceEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeviceEntity(DeviceEntity DeviceEntity) {
        this.deviceEntity = DeviceEntity;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * Reads both fields at click time, so values set after binding are used. The position passed
     * is always -1, and a null entity is passed on as is.
     */
    @Override
    public final void onItemClick(int eventId, View callBackView) {
        final DeviceAdapter.DeviceListener currentListener = deviceListener;
        final DeviceEntity currentEntity = deviceEntity;
        boolean hasListener = (currentListener) != (null);
        if (hasListener) {
            currentListener.onDeviceClick(-1, currentEntity);
        }

    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DeviceEntity currentEntity = this.deviceEntity;
        String macText = null;
        String nameText = null;
        // Mask 0x6 means a new entity or a full rebind. For example, setDeviceEntity alone leaves
        // 0x2, so both texts change but the click listener is not attached again.
        if (((dirtyFlags & 0x6L) != 0) && (currentEntity != null)) {
            macText = currentEntity.getMacStr();
            nameText = currentEntity.getNameStr();
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.relativeRoot.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setText(this.textFirst, macText);
            BindingAdapters.setText(this.textSecond, nameText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 4 alone already covers both the listener and the
            // texts.
            dirtyFlags = 4;
        }
        requestRebind();
    }
}
