/*
 * Binds a MineViewModel to the profile screen and keeps its views in step with it. The constructor
 * finds the views, creates four ClickDispatcher listeners and asks for a first full pass.
 * setVariable stores the view model and marks it dirty. executeBindings takes the pending bits
 * from mDirtyFlags, re-reads only the observable fields those bits select, registers each field in
 * one of six slots, and writes text, visibility, the bitmap and the click listeners. When a
 * registered field changes, onFieldChange turns its slot number into a dirty bit, so the next pass
 * redraws only the views that depend on it.
 */
package app.binding;

import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.common.VersionViewModel;
import com.caldavan.cpm.module.mine.BindActivity;
import com.caldavan.cpm.module.mine.MineViewModel;
import com.caldavan.cpm.module.mine.SettingActivity;
import com.calnevio.base.frame.mvvm.BaseViewModel;

import app.device.listener.ClickDispatcher;
import base.ui.binding.adapter.BindingAdapters;

public class MineBinding extends MineBindingBase implements ClickDispatcher.ClickHandler {

    /**
     * Maps layout ids of views with no binding expression to slots 12 through 21 of the bindings
     * array. mapBindings fills slots 0 to 11 from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title_bar, 12);
        sViewsWithIds.put(R.id.rl_profile_bg, 13);
        sViewsWithIds.put(R.id.btn_first, 14);
        sViewsWithIds.put(R.id.rl_profile_qr_code, 15);
        sViewsWithIds.put(R.id.ll_bind_info, 16);
        sViewsWithIds.put(R.id.ll_nick_name, 17);
        sViewsWithIds.put(R.id.tv_user_name, 18);
        sViewsWithIds.put(R.id.tv_location, 19);
        sViewsWithIds.put(R.id.btn_third, 20);
        sViewsWithIds.put(R.id.tv_firth, 21);
    }

    /**
     * Bit set of pending work. Bits 0x1 to 0x20 are the six observable slots, 0x40 is the view
     * model and 0x80 is a full rebind. The constructor replaces the -1 start value with 0x80, and
     * every later access holds the lock on this binding.
     */
    public long mDirtyFlags = -1L;

    public final View.OnClickListener checkVersionListener;

    public final ConstraintLayout mboundView0;

    public final View.OnClickListener bindDeviceListener;

    /**
     * Shown only while isBound is true. mboundView8 gets the opposite value, so after a pass that
     * touches isBound exactly one of the two is visible.
     */
    public final RelativeLayout mboundView4;

    public final RelativeLayout mboundView8;

    public final View.OnClickListener versionListener;

    public final View.OnClickListener settingListener;

    /**
     * mapBindings walks the inflated tree and returns 22 slots, which the private constructor
     * casts into fields.
     */
    public MineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private MineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six slots registered in executeBindings. The base
        // class takes the casts by position, so reordering the array indices would hand it the
        // wrong views.
        super(bindingComponent, root, 6, (Button) bindings[9]
                , (Button) bindings[21]
                , (Button) bindings[7]
                , (Button) bindings[19]
                , (ImageView) bindings[14]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (MyTitleBar) bindings[12]
                , (TextView) bindings[6]
                , (TextView) bindings[18]
                , (TextView) bindings[5]
                , (TextView) bindings[17]
                , (TextView) bindings[20]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        // Clears the tags that mapBindings used to find these bound views.
        this.btnFirst.setTag(null);
        this.btnThird.setTag(null);
        this.imgAvatar.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView8 = (RelativeLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.tvFirst.setTag(null);
        this.tvSecond.setTag(null);
        this.tvThird.setTag(null);
        this.tvFourth.setTag(null);
        this.tvFifth.setTag(null);
        this.tvSixth.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        this.checkVersionListener = new ClickDispatcher(this, 4);
        // The dispatcher source ids match the cases in onItemClick: 1 settings, 2 bind device, 3
        // version, 4 check version.
        this.bindDeviceListener = new ClickDispatcher(this, 2);
        this.versionListener = new ClickDispatcher(this, 3);
        this.settingListener = new ClickDispatcher(this, 1);
        // Requests a full first pass. 0x80 lies inside every mask tested in executeBindings, so
        // every field is read and every listener is attached.
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8, the view model, is accepted; any other id returns false and changes
        // nothing. Its bit 0x40 lies in every field mask, so all six fields are re-read from the
        // new model and re-registered, which replaces the registrations on the previous model's
        // fields.
        if (8 == variableId) {
            mViewModel = (MineViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(8);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {

        // Each case reads mViewModel when the click happens and does nothing while it is null.
        // Cases 3 and 4 make the same call.
        switch (sourceId) {
            case 1: {
                // viewModel
                BaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateTo(SettingActivity.class);
                }
                break;
            }
            case 2: {
                // viewModel
                BaseViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.navigateTo(BindActivity.class);
                }
                break;
            }
            case 3: {
                // viewModel
                VersionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.checkVersion(true);
                }
                break;
            }
            case 4: {
                // viewModel
                VersionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.checkVersion(true);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits in one locked step. A change that arrives while views are
        // being written then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isBoundGetValue = null;
        String deviceMacGetValue = null;
        Bitmap qrCodeBitmapGetValue = null;
        String subtitleGetValue = null;
        String headerTitleGetValue = null;
        String deviceModelGetValue = null;

        // viewModel
        MineViewModel viewModel = mViewModel;
        // viewModel.isBound
        androidx.databinding.ObservableField<Boolean> viewModelIsBound = null;
        // unboxed viewModel.isBound value
        boolean isBoundValue = false;
        // shown while bound, hidden otherwise
        int isBoundViewVISIBLEViewGONE = 0;
        // hidden while bound, shown otherwise
        int isBoundViewGONEViewVISIBLE = 0;
        // viewModel.deviceMac
        androidx.databinding.ObservableField<String> viewModelDeviceMac = null;
        // viewModel.qrCodeBitmap
        androidx.databinding.ObservableField<Bitmap> viewModelQrCodeBitmap = null;
        // viewModel.subtitle
        androidx.databinding.ObservableField<String> viewModelSubtitle = null;
        // viewModel.headerTitle
        androidx.databinding.ObservableField<String> viewModelHeaderTitle = null;
        // viewModel.deviceModel
        androidx.databinding.ObservableField<String> viewModelDeviceModel = null;

        // Each field mask pairs the field's own bit with 0x40 and 0x80; for example 0xc2 is 0x2
        // for deviceMac plus the view model and full-rebind bits. A deviceMac change alone leaves
        // dirtyFlags at 0x2, so only the deviceMac block and the tvFirst write run.
        if (((dirtyFlags & 0xffL) != 0)) {

            if (((dirtyFlags & 0xc1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isBound
                        viewModelIsBound = viewModel.isBound;
                    }
                    // Slot 0 ties this field to case 0 of onFieldChange. Passing null, when there
                    // is no model, clears the slot.
                    updateRegistration(0, viewModelIsBound);

                    if (viewModelIsBound != null) {
                        // read viewModel.isBound value
                        isBoundGetValue = viewModelIsBound.get();
                    }

                    // safeUnbox turns a missing or null value into false. With no model or no
                    // isBound value, mboundView4 is hidden and mboundView8 is shown.
                    isBoundValue = ViewDataBinding.safeUnbox(isBoundGetValue);
                if((dirtyFlags & 0xc1L) != 0) {
                    if(isBoundValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }
                    isBoundViewVISIBLEViewGONE = ((isBoundValue) ? (View.VISIBLE) : (View.GONE));
                    isBoundViewGONEViewVISIBLE = ((isBoundValue) ? (View.GONE) : (View.VISIBLE));
            }
            if (((dirtyFlags & 0xc2L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.deviceMac
                        viewModelDeviceMac = viewModel.deviceMac;
                    }
                    // Slots run 0 isBound, 1 deviceMac, 2 headerTitle, 3 subtitle, 4 qrCodeBitmap
                    // and 5 deviceModel. Each slot's dirty bit is 1 shifted left by the slot
                    // number; slot 4, for example, gives 0x10.
                    updateRegistration(1, viewModelDeviceMac);

                    if (viewModelDeviceMac != null) {
                        // read viewModel.deviceMac value
                        deviceMacGetValue = viewModelDeviceMac.get();
                    }
            }
            if (((dirtyFlags & 0xc4L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.headerTitle
                        viewModelHeaderTitle = viewModel.headerTitle;
                    }
                    updateRegistration(2, viewModelHeaderTitle);

                    if (viewModelHeaderTitle != null) {
                        // read viewModel.headerTitle value
                        headerTitleGetValue = viewModelHeaderTitle.get();
                    }
            }
            if (((dirtyFlags & 0xc8L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.subtitle;
                    }
                    updateRegistration(3, viewModelSubtitle);

                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle value
                        subtitleGetValue = viewModelSubtitle.get();
                    }
            }
            if (((dirtyFlags & 0xd0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.qrCodeBitmap
                        viewModelQrCodeBitmap = viewModel.qrCodeBitmap;
                    }
                    updateRegistration(4, viewModelQrCodeBitmap);

                    if (viewModelQrCodeBitmap != null) {
                        // read viewModel.qrCodeBitmap value
                        qrCodeBitmapGetValue = viewModelQrCodeBitmap.get();
                    }
            }
            if (((dirtyFlags & 0xe0L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.deviceModel
                        viewModelDeviceModel = viewModel.deviceModel;
                    }
                    updateRegistration(5, viewModelDeviceModel);

                    if (viewModelDeviceModel != null) {
                        // read viewModel.deviceModel value
                        deviceModelGetValue = viewModelDeviceModel.get();
                    }
            }
        }
        // Listeners are attached only on a full rebind. The listener objects are final, so a new
        // view model needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            this.btnFirst.setOnClickListener(this.bindDeviceListener);
            this.btnThird.setOnClickListener(this.settingListener);
            this.tvFifth.setOnClickListener(this.versionListener);
            this.tvSixth.setOnClickListener(this.checkVersionListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // A null bitmap leaves the current image in place; only a non-null value replaces it.
            if (qrCodeBitmapGetValue != null) {
                this.imgAvatar.setImageBitmap(qrCodeBitmapGetValue);
            }
        }
        // Both visibilities come from the same isBound read, so the two layouts switch together.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.mboundView4.setVisibility(isBoundViewVISIBLEViewGONE);
            this.mboundView8.setVisibility(isBoundViewGONEViewVISIBLE);
        }
        // Each text write has its own mask, so a view whose field did not change is left alone.
        // The pairs are deviceMac to tvFirst, deviceModel to tvSecond, headerTitle to tvThird and
        // subtitle to tvFourth.
        if ((dirtyFlags & 0xc2L) != 0) {
            BindingAdapters.setText(this.tvFirst, deviceMacGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            BindingAdapters.setText(this.tvSecond, deviceModelGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            BindingAdapters.setText(this.tvThird, headerTitleGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            BindingAdapters.setText(this.tvFourth, subtitleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsBound((androidx.databinding.ObservableField<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelDeviceMac((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelHeaderTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelQrCodeBitmap((androidx.databinding.ObservableField<Bitmap>) object, fieldId);
            case 5:
                return onChangeViewModelDeviceModel((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsBound(androidx.databinding.ObservableField<Boolean> ViewModelIsBound, int fieldId) {
        // Only fieldId 0 marks the slot dirty; any other property id returns false and leaves the
        // flags unchanged. The five helpers below follow the same rule with bits 0x2 to 0x20.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceMac(androidx.databinding.ObservableField<String> ViewModelDeviceMac, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHeaderTitle(androidx.databinding.ObservableField<String> ViewModelHeaderTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeBitmap(androidx.databinding.ObservableField<Bitmap> ViewModelQrCodeBitmap, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDeviceModel(androidx.databinding.ObservableField<String> ViewModelDeviceModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }
}
