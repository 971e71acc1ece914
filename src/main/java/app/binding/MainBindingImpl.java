/*
 * Drives the main screen from a MainViewModel: it shows the username, status text, device icon,
 * customer list and empty-state group, and mirrors the input field into errorText in both
 * directions. It also turns five taps into navigation or customer loading. In mDirtyFlags, bits
 * 0x1 to 0x10 mark the observable fields errorText, username, deviceStatus, statusText and
 * isEmpty, 0x20 marks a new view model and 0x40 a full refresh. setVariable and onFieldChange only
 * set bits and request a rebind. executeBindings then takes the bits, re-reads and re-registers
 * each affected field, and writes only the matching views.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.module.main.MainViewModel;
import com.caldavan.cpm.module.mine.MineActivity;
import com.caldavan.cpm.module.report.RecordActivity;

import app.device.listener.ClickDispatcher;
import ui.adapter.CustomerAdapter;
import base.ui.binding.adapter.BindingAdapters;

public class MainBindingImpl extends app.binding.MainBinding  implements ClickDispatcher.ClickHandler {


    /**
     * Layout ids of views that have no binding expression, placed in slots 11 to 16 of the
     * seventeen-slot array built by mapBindings.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
    VIEW_IDS.put(R.id.btn_left, 11);
    VIEW_IDS.put(R.id.div_common, 12);
    VIEW_IDS.put(R.id.container_panel, 13);
    VIEW_IDS.put(R.id.error_group, 14);
    VIEW_IDS.put(R.id.icon_error, 15);
    VIEW_IDS.put(R.id.line_error, 16);
    }

    /**
     * Holds -1 only until the constructor sets 0x40. Each executeBindings mask combines one field
     * bit with 0x20 and 0x40; for example, 0x61 is the mask for errorText.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener mOnClickMineEntry;
    public final View.OnClickListener mOnClickReload;
    public final View.OnClickListener mOnClickMineCard;
    public final View.OnClickListener mOnClickRecord;
    public final View.OnClickListener mOnClickSubmit;

    public MainBindingImpl(DataBindingComponent bindingComponent, View row) {
        this(bindingComponent, row, ViewDataBinding.mapBindings(bindingComponent, row, 17, null, VIEW_IDS));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View row, Object[] bindings) {
        // The count of 5 passed to the superclass reserves observable slots 0 to 4, which
        // updateRegistration and onFieldChange use.
        super(bindingComponent, row, 5, (Button) bindings[14], (Button) bindings[7], (Button) bindings[8], (ConstraintLayout) bindings[0], (EditText) bindings[5], (Group) bindings[9], (ImageView) bindings[3], (ImageView) bindings[15], (ImageView) bindings[1], (View) bindings[11], (LinearLayout) bindings[13], (RecyclerView) bindings[10], (TextView) bindings[2], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[16], (TextView) bindings[6]);
        this.btnCenter.setTag(null);
        this.btnRight.setTag(null);
        this.rootLayout.setTag(null);
        this.inputField.setTag(null);
        this.groupPanel.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.listView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        row.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // click handler
        mOnClickMineEntry = new ClickDispatcher(this, 2);
        mOnClickReload = new ClickDispatcher(this, 5);
        mOnClickMineCard = new ClickDispatcher(this, 1);
        mOnClickRecord = new ClickDispatcher(this, 4);
        mOnClickSubmit = new ClickDispatcher(this, 3);
        // The first pass, with 0x40, attaches every click listener and the text watcher and reads
        // every field.
        synchronized(this) {mDirtyFlags = 0x40L; }
        requestRebind();
    }

    // variable set call
    @Override public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted. It sets 0x20, so every field is re-read from the new
        // view model and the registrations move to its fields.
        if (8 == variableId) {
            viewModel = (MainViewModel) variable;
            synchronized(this) {mDirtyFlags |= 0x20L;}
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
            return variableSet;
    }


    // writes the input text back into vm.errorText
    public InverseBindingListener viewModelCallback = new InverseBindingListener(){
    @Override public void onChange(){
        // Reads the field's current text on each change. The text is stored only when both the
        // view model and its errorText exist; otherwise it is dropped. Setting errorText notifies
        // through registration slot 0, which marks 0x1 for a later pass.
        final String typedText = BindingAdapters.getTextString(inputField);
        MainViewModel viewModel = MainBindingImpl.this.viewModel;
        boolean modelNotNull =  (viewModel) != null;
        boolean errorTextNotNull = false;
    if (modelNotNull) {
        ObservableField<String> liveField = viewModel.errorText;
    errorTextNotNull = (liveField) != null;
    if (errorTextNotNull) {
        liveField.set(typedText);
    }
    }
    }
    };
@Override
public final void onItemClick(int id, View view){
    switch (id) {
        case 1:{
            MainViewModel viewModel = MainBindingImpl.this.viewModel;
            boolean modelNotNull =  (viewModel) != null;
            if (modelNotNull) {
                viewModel.navigateTo(MineActivity.class);
            }
            break;
        }
        case 2:{
            MainViewModel viewModel = MainBindingImpl.this.viewModel;
            boolean modelNotNull =  (viewModel) != null;
            if (modelNotNull) {
                viewModel.navigateTo(MineActivity.class);
            }
            break;
        }
        case 3:{
            MainViewModel viewModel = MainBindingImpl.this.viewModel;
            boolean modelNotNull =  (viewModel) != null;
            if (modelNotNull) {
                // Submitting loads customers only when errorText holds a non-empty value, and it
                // passes that text as the argument; a null or empty text does nothing.
                if (!TextUtils.isEmpty(viewModel.errorText.get())) {
                    viewModel.loadCustomers(viewModel.errorText.get());
                }
            }
            break;
        }
        case 4:{
            MainViewModel viewModel = MainBindingImpl.this.viewModel;
            boolean modelNotNull =  (viewModel) != null;
            if (modelNotNull) {
                viewModel.navigateTo(RecordActivity.class);
            }
            break;
        }
        case 5:{
            MainViewModel viewModel = MainBindingImpl.this.viewModel;
            boolean modelNotNull =  (viewModel) != null;
            if (modelNotNull) {
                // Reload posts the loading message to uiEvents.loadingData before
                // loadCustomers(null) starts loading.
                viewModel.uiEvents.loadingData.postValue("重新加载待检测用户中...");
                viewModel.loadCustomers(null);
            }
            break;
        }
    }
}

@Override
public void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this){
        // The snapshot-and-clear under the lock means a field change during this pass sets new
        // bits and requests another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    MainViewModel viewModel = this.viewModel;
    String valueViewModelErrorText = null;
    String valueViewModelUsername = null;
    String valueViewModelStatusText = null;
    int deviceStatusIconRes = 0;
    CustomerAdapter valueViewModelCustomerListAdapter = null;
    int listVisibility = 0;
    int groupVisibility = 0;

    // dirty 判断
    if ((dirtyFlags & 0x7fL) != 0) {

        // Each block below runs for its own field bit, a new view model (0x20) or a full refresh
        // (0x40). With a null view model the field is treated as null and its view gets the
        // default value.
        if ((dirtyFlags & 0x61L) != 0) {
                    ObservableField<String> viewModelErrorText = null;
                    if(viewModel != null) {
                        // read vm.errorText
                        viewModelErrorText = viewModel.errorText;
                    }
                    // updateRegistration swaps what slot 0 observes, so the old errorText of a
                    // replaced view model stops marking this binding dirty; passing null just
                    // drops the listener.
                    updateRegistration(0, viewModelErrorText);
                    if (viewModelErrorText != null) {
                        valueViewModelErrorText = viewModelErrorText.get();
                    }
        }
        if ((dirtyFlags & 0x62L) != 0) {
                    ObservableField<String> viewModelUsername = null;
                    if(viewModel != null) {
                        // read vm.username
                        viewModelUsername = viewModel.username;
                    }
                    updateRegistration(1, viewModelUsername);
                    if (viewModelUsername != null) {
                        valueViewModelUsername = viewModelUsername.get();
                    }
        }
        if ((dirtyFlags & 0x64L) != 0) {
                    ObservableInt viewModelDeviceStatus = null;
                    if(viewModel != null) {
                        // read vm.deviceStatus
                        viewModelDeviceStatus = viewModel.deviceStatus;
                    }
                    updateRegistration(2, viewModelDeviceStatus);
                    // read vm.deviceStatus == 4
                    boolean deviceConnected = (viewModelDeviceStatus != null ? viewModelDeviceStatus.get() : 0) == 4;
                    if (deviceConnected) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                    deviceStatusIconRes = deviceConnected ? R.drawable.ic_device_connected : R.drawable.ic_device_disconnected;
        }
        // The adapter is read without a registration, so replacing customerListAdapter on the same
        // view model reaches the list only through setVariable or invalidateAll.
        if ((dirtyFlags & 0x60L) != 0) {
                    if(viewModel != null) {
                        // read vm.customerListAdapter
                        valueViewModelCustomerListAdapter = viewModel.customerListAdapter;
                    }
        }
        if ((dirtyFlags & 0x68L) != 0) {
                    ObservableField<String> viewModelStatusText = null;
                    if(viewModel != null) {
                        // read vm.statusText
                        viewModelStatusText = viewModel.statusText;
                    }
                    updateRegistration(3, viewModelStatusText);
                    if (viewModelStatusText != null) {
                        valueViewModelStatusText = viewModelStatusText.get();
                    }
        }
        if ((dirtyFlags & 0x70L) != 0) {
                    ObservableField<Boolean> viewModelIsEmpty = null;
                    if(viewModel != null) {
                        // read vm.isEmpty
                        viewModelIsEmpty = viewModel.isEmpty;
                    }
                    updateRegistration(4, viewModelIsEmpty);
                    // safeUnbox turns a null field or a null value into false, so the list is
                    // shown and the group hidden until isEmpty becomes true, which swaps them.
                    boolean valueViewModelIsEmpty = ViewDataBinding.safeUnbox(viewModelIsEmpty != null ? viewModelIsEmpty.get() : null);
                    if (valueViewModelIsEmpty) {
                        dirtyFlags |= 0x100L | 0x400L;
                    } else {
                        dirtyFlags |= 0x80L | 0x200L;
                    }
                    // read isEmpty ? View.GONE : View.VISIBLE
                    listVisibility = valueViewModelIsEmpty ? View.GONE : View.VISIBLE;
                    // read isEmpty ? View.VISIBLE : View.GONE
                    groupVisibility = valueViewModelIsEmpty ? View.VISIBLE : View.GONE;
        }
    }
    // Listeners are attached only on a full refresh: btnCenter opens records, btnRight reloads,
    // iconRight and titleText open MineActivity, and footerText submits.
    if ((dirtyFlags & 0x40L) != 0) {
        this.btnCenter.setOnClickListener(mOnClickRecord);
        this.btnRight.setOnClickListener(mOnClickReload);
        BindingAdapters.setTextWatcher(this.inputField, null, null, null, viewModelCallback);
        this.iconRight.setOnClickListener(mOnClickMineCard);
        this.titleText.setOnClickListener(mOnClickMineEntry);
        this.footerText.setOnClickListener(mOnClickSubmit);
    }
    if ((dirtyFlags & (0x61L)) != 0) {
        BindingAdapters.setText(this.inputField, valueViewModelErrorText);
    }
    if ((dirtyFlags & (0x70L)) != 0) {
        this.groupPanel.setVisibility(groupVisibility);
        this.listView.setVisibility(listVisibility);
    }
    if ((dirtyFlags & (0x64L)) != 0) {
        if (deviceStatusIconRes != 0) {
            this.iconLeft.setImageResource(deviceStatusIconRes);
        }
    }
    if ((dirtyFlags & (0x60L)) != 0) {
        BindingAdapters.setAdapter(this.listView, 1, valueViewModelCustomerListAdapter);
    }
    if ((dirtyFlags & (0x62L)) != 0) {
        BindingAdapters.setText(this.titleText, valueViewModelUsername);
    }
    if ((dirtyFlags & (0x68L)) != 0) {
        BindingAdapters.setText(this.subtitleText, valueViewModelStatusText);
    }

}
@Override public boolean hasPendingBindings(){
synchronized(this){
return mDirtyFlags != 0;
}
}
@Override
public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 4 map onto bits 0x1 to 0x10 in registration order: errorText, username,
    // deviceStatus, statusText, isEmpty. Only fieldId 0 marks a bit; any other fieldId or slot
    // returns false and leaves the flags unchanged.
    switch (localFieldId) {
        case 0 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= (0x1L);
                }
                return true;
            }
            return false;
        case 1 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= (0x2L);
                }
                return true;
            }
            return false;
        case 2 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= (0x4L);
                }
                return true;
            }
            return false;
        case 3 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= (0x8L);
                }
                return true;
            }
            return false;
        case 4 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= (0x10L);
                }
                return true;
            }
            return false;
    }
    return false;
}

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the flags with 0x40 is enough because every block in executeBindings
            // includes 0x40 in its mask.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

}
