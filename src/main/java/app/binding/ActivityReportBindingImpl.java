/*
 * Keeps the vision report screen in step with a ReportViewModel and turns four button taps into
 * view-model actions. setVariable() stores the model, and onFieldChange() records which of the 24
 * observed fields changed. Both mark bits in mDirtyFlags and ask for a rebind. executeBindings()
 * copies and clears those bits, recomputes only the values whose masks match, and then writes them
 * to the views, testing the same masks again. Taps reach onItemClick() through ClickDispatcher
 * objects tagged 1 to 4. Those ids close the page, start a detection, open the vision screen or
 * save the report.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.callback.BleDeviceManager;
import ui.adapter.TextAdapter;
import app.option.DisplayOptions;
import app.device.listener.ClickDispatcher;
import app.ui.click.SessionHolder;
import app.util.AppContextHolder;
import app.util.ToastUtils;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.common.widget.MyScrollView;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.report.ReportViewModel;
import com.caldavan.cpm.module.report.VisionActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.caldavan.cpm.R;
import base.ui.binding.adapter.BindingAdapters;

/**
 * Binds ReportViewModel state to the vision report layout and routes four button clicks back
 * through onItemClick. All view updates happen in executeBindings() and are driven by the bits in mDirtyFlags:
 * onFieldChange() sets one bit per observable slot, and setVariable() sets the bit for the view model.
 */
public class ActivityReportBindingImpl extends ActivityReportBinding implements ClickDispatcher.ClickHandler {

    // Layout ids of views without binding expressions, mapped to their index in the bound-views array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as all ones, but the constructor replaces it with 0x2000000 before executeBindings() or hasPendingBindings() can
     * read it. It is read and written only while holding the lock on this.
     */
    public long mDirtyFlags = -1L;
    /**
     * This class sets no bit in this word; the constructor and executeBindings() only clear it, and hasPendingBindings() counts
     * it as pending when non-zero.
     */
    public long mDirtyFlagsExt = -1L;
    /**
     * Root ConstraintLayout of the layout, taken from binding index 0. It and the RecyclerView
     * below are held by this class rather than passed to ActivityReportBinding's constructor.
     */
    public final ConstraintLayout rootLayout;
    /**
     * RecyclerView at binding index 58. It receives the view model's adapter whenever the model
     * bit or the listener bit is dirty.
     */
    public final RecyclerView rvRemoveBallItem;
    /**
     * Four listeners, one per button, each built in the constructor with its own id. They are
     * attached in the first executeBindings() pass, and a tap calls back into onItemClick() with
     * that id.
     */
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback1;

    static {
        // Each entry maps a layout id to a fixed slot from 61 to 90 in the bindings array.
        // mapBindings() can then place these expression-free views by id, and the constructor
        // reads them from those same slots.
        sViewsWithIds.put(R.id.title_bar, 61);
        sViewsWithIds.put(R.id.line1, 62);
        sViewsWithIds.put(R.id.report_view_63, 63);
        sViewsWithIds.put(R.id.report_button_64, 64);
        sViewsWithIds.put(R.id.report_scroll_65, 65);
        sViewsWithIds.put(R.id.report_view_66, 66);
        sViewsWithIds.put(R.id.report_view_67, 67);
        sViewsWithIds.put(R.id.report_view_68, 68);
        sViewsWithIds.put(R.id.report_view_69, 69);
        sViewsWithIds.put(R.id.report_text_70, 70);
        sViewsWithIds.put(R.id.report_text_71, 71);
        sViewsWithIds.put(R.id.report_image_72, 72);
        sViewsWithIds.put(R.id.report_view_73, 73);
        sViewsWithIds.put(R.id.report_text_74, 74);
        sViewsWithIds.put(R.id.report_text_75, 75);
        sViewsWithIds.put(R.id.report_text_76, 76);
        sViewsWithIds.put(R.id.report_text_77, 77);
        sViewsWithIds.put(R.id.report_image_78, 78);
        sViewsWithIds.put(R.id.report_view_79, 79);
        sViewsWithIds.put(R.id.report_text_80, 80);
        sViewsWithIds.put(R.id.report_text_81, 81);
        sViewsWithIds.put(R.id.report_text_82, 82);
        sViewsWithIds.put(R.id.report_text_83, 83);
        sViewsWithIds.put(R.id.report_image_84, 84);
        sViewsWithIds.put(R.id.report_view_85, 85);
        sViewsWithIds.put(R.id.report_text_86, 86);
        sViewsWithIds.put(R.id.report_text_87, 87);
        sViewsWithIds.put(R.id.report_text_88, 88);
        sViewsWithIds.put(R.id.report_text_89, 89);
        sViewsWithIds.put(R.id.report_text_90, 90);
    }

    /**
     * mapBindings() walks the root view and fills an array of 91 slots, indices 0 to 90, passing
     * null for included layouts. That array then goes to the private constructor, which casts each
     * slot to its field type.
     */
    public ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 91, null, sViewsWithIds));
    }

    /**
     * The bindings array holds one view per index. Indices 61 to 90 come from sViewsWithIds, and
     * the lower indices are the views the layout tagged for binding expressions; the root is index
     * 0 and the RecyclerView is index 58.
     */
    private ActivityReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these casts must match the parameter order of ActivityReportBinding's
        // constructor. A shifted index hands a view to the wrong field or fails the cast. The 24
        // equals the number of observable slots, 0 to 23, that onFieldChange() marks dirty.
        super(bindingComponent, root, 24, (Button) bindings[1], (Button) bindings[64], (Button) bindings[4], (Button) bindings[2], (Button) bindings[5],
                (Button) bindings[3], (Group) bindings[59], (Group) bindings[60], (Group) bindings[39], (Group) bindings[53], (Group) bindings[25],
                (ImageView) bindings[32], (ImageView) bindings[46], (ImageView) bindings[18], (ImageView) bindings[29], (ImageView) bindings[43],
                (ImageView) bindings[15], (ImageView) bindings[78], (ImageView) bindings[55], (ImageView) bindings[84], (ImageView) bindings[57],
                (ImageView) bindings[35], (ImageView) bindings[49], (ImageView) bindings[21], (ImageView) bindings[72], (ImageView) bindings[38],
                (ImageView) bindings[52], (ImageView) bindings[24], (ConstraintLayout) bindings[26], (ConstraintLayout) bindings[40],
                (ConstraintLayout) bindings[12], (View) bindings[62], (View) bindings[63], (View) bindings[68], (View) bindings[69], (View) bindings[79],
                (View) bindings[67], (View) bindings[85], (View) bindings[66], (View) bindings[73], (MyScrollView) bindings[65], (MyTitleBar) bindings[61],
                (TextView) bindings[31], (TextView) bindings[45], (TextView) bindings[33], (TextView) bindings[47], (TextView) bindings[19],
                (TextView) bindings[17], (TextView) bindings[80], (TextView) bindings[86], (TextView) bindings[74], (TextView) bindings[90],
                (TextView) bindings[8], (TextView) bindings[28], (TextView) bindings[42], (TextView) bindings[70], (TextView) bindings[14],
                (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[89], (TextView) bindings[7], (TextView) bindings[27],
                (TextView) bindings[41], (TextView) bindings[13], (TextView) bindings[6], (TextView) bindings[56], (TextView) bindings[11],
                (TextView) bindings[34], (TextView) bindings[48], (TextView) bindings[36], (TextView) bindings[50], (TextView) bindings[22],
                (TextView) bindings[20], (TextView) bindings[81], (TextView) bindings[87], (TextView) bindings[75], (TextView) bindings[54],
                (TextView) bindings[77], (TextView) bindings[83], (TextView) bindings[30], (TextView) bindings[44], (TextView) bindings[16],
                (TextView) bindings[71], (TextView) bindings[37], (TextView) bindings[51], (TextView) bindings[82], (TextView) bindings[88],
                (TextView) bindings[76], (TextView) bindings[23]);
        // Each view that carries a binding expression has its tag cleared here. After setup, the
        // tag slot of these views is empty.
        cancelButton.setTag(null);
        statusButton.setTag(null);
        detectButton.setTag(null);
        saveButton.setTag(null);
        visionButton.setTag(null);
        rightScaleGroup.setTag(null);
        extraInfoGroup.setTag(null);
        doubleGroup.setTag(null);
        leftGroup.setTag(null);
        rightGroup.setTag(null);
        doubleShrinkWarning.setTag(null);
        leftShrinkWarning.setTag(null);
        rightShrinkWarning.setTag(null);
        doubleAbilityWarning.setTag(null);
        leftAbilityWarning.setTag(null);
        rightAbilityWarning.setTag(null);
        rightScaleImage.setTag(null);
        leftScaleImage.setTag(null);
        doubleRelaxWarning.setTag(null);
        leftRelaxWarning.setTag(null);
        rightRelaxWarning.setTag(null);
        doubleSrRateImage.setTag(null);
        leftSrRateImage.setTag(null);
        rightSrRateImage.setTag(null);
        firstSection.setTag(null);
        secondSection.setTag(null);
        thirdSection.setTag(null);
        // The root is index 0 of the mapped array, which matches the view passed in as root.
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // Index 58 is the only RecyclerView here, and it is kept as a field of this class so
        // executeBindings() can hand it the adapter.
        rvRemoveBallItem = (RecyclerView) bindings[58];
        rvRemoveBallItem.setTag(null);
        tvDoubleShrink.setTag(null);
        tvLeftShrink.setTag(null);
        tvDurationLimit1.setTag(null);
        tvDurationLimit2.setTag(null);
        tvDurationLimit3.setTag(null);
        tvRightShrink.setTag(null);
        tvBirthday.setTag(null);
        tvDoublePrompt.setTag(null);
        tvLeftPrompt.setTag(null);
        tvRightPrompt.setTag(null);
        tvCheckTime.setTag(null);
        tvCheckUser.setTag(null);
        tvGender.setTag(null);
        tvDoubleInspect.setTag(null);
        tvLeftInspect.setTag(null);
        tvRightInspect.setTag(null);
        tvNickName.setTag(null);
        tvScaleValue.setTag(null);
        tvUnitName.setTag(null);
        tvDoubleRelax.setTag(null);
        tvLeftRelax.setTag(null);
        tvDurationLimit4.setTag(null);
        tvDurationLimit5.setTag(null);
        tvDurationLimit6.setTag(null);
        tvRightRelax.setTag(null);
        tvVisionValue.setTag(null);
        tvDoubleAbilityLimit.setTag(null);
        tvAbilityLimit1.setTag(null);
        tvAbilityLimit2.setTag(null);
        tvDoubleSrRate.setTag(null);
        tvLeftSrRate.setTag(null);
        tvRightSrRate.setTag(null);
        // Tagging root with this binding under R.id.dataBinding lets the binding be found again
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 goes to cancelButton, 2 to detectButton, 3 to visionButton and 4 to saveButton, as
        // wired in executeBindings(). onItemClick() switches on these numbers, so renumbering one
        // here means changing the matching case there too.
        this.mCallback4 = new ClickDispatcher(this, 4);
        this.mCallback3 = new ClickDispatcher(this, 3);
        this.mCallback2 = new ClickDispatcher(this, 2);
        this.mCallback1 = new ClickDispatcher(this, 1);
        // Only the listener bit is set at first. The view-model bit 0x1000000 arrives when setVariable()
        // receives a view model. Because every mask in executeBindings() includes 0x2000000, the first pass
        // fills every view, using the null-model defaults if no view model is set yet.
        synchronized (this) {
            this.mDirtyFlags = 33554432L;
            this.mDirtyFlagsExt = 0L;
        }
        // Asks the data binding library to schedule a pass, so the initial flags are turned into
        // view state without the caller having to call executeBindings() itself.
        requestRebind();
    }

    /**
     * Accepts only variable id 8, which holds the ReportViewModel. Any other id returns false and
     * changes nothing. The cast throws ClassCastException for an object that is not a
     * ReportViewModel. Storing the model sets bit 0x1000000, which makes every section of executeBindings()
     * recompute.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (8 != variableId) {
            return false;
        }
        // The field is written before the dirty bit is set, so by the time the scheduled pass
        // reads the bit, it already sees the new model.
        this.viewModel = (ReportViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000000L;
        }
        // Notifies any observers of this binding that variable 8 changed, then schedules a pass.
        // The dirty bit is already set under the lock, so that pass recomputes every section
        // against the new model.
        notifyPropertyChanged(8);
        super.requestRebind();
        return true;
    }

    /**
     * Receives taps from the four ClickDispatcher listeners and branches on their id. Every branch
     * first copies viewModel into a local and does nothing when it is null. A tap that arrives
     * before setVariable() therefore has no effect, with no toast and no navigation.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                // Cancel button: closing the page is left entirely to the view model.
                ReportViewModel reportViewModel = this.viewModel;
                if (reportViewModel != null) {
                    reportViewModel.closePage();
                    return;
                }
                return;
            case 2:
                ReportViewModel detectViewModel = this.viewModel;
                if (detectViewModel != null) {
                    if (detectViewModel != null) {
                        // Detection needs a device. An empty or null MAC address for the current
                        // user gives the bind-device toast. A MAC address that BleDeviceManager
                        // has not yet scanned gives the not-connected toast. Only a scanned device
                        // goes on to the record check below.
                        String currentUserMac = SessionHolder.getInstance().getCurrentUserMac();
                        if (TextUtils.isEmpty(currentUserMac)) {
                            ToastUtils.showShortResId(R.string.tip_bind_device_first);
                            return;
                        } else if (BleDeviceManager.getInstance().hasScannedDevice(currentUserMac)) {
                            // The customer for the detection is built from the report's record, so
                            // the record must be present. It is read from the same observable that
                            // executeBindings() watches in slot 22.
                            TrainRecord value = detectViewModel.recordLiveData.get();
                            // Without a record, nothing is set and no navigation happens.
                            if (value == null) {
                                return;
                            }
                            // Six fields are copied from the record into a new Customer. It is
                            // stored in SessionHolder before navigateTo() runs, so the session
                            // already holds this customer when DetectActivity is requested.
                            Customer customer = new Customer();
                            customer.id = value.getQueueId();
                            customer.childId = value.getChildId();
                            customer.nickName = value.getNickName();
                            customer.phone = value.getPhone();
                            customer.gender = value.getGender();
                            customer.birthday = value.getBirthday();
                            SessionHolder.getInstance().setCustomer(customer);
                            detectViewModel.navigateTo(DetectActivity.class);
                            return;
                        } else {
                            // The user has a MAC address, but BleDeviceManager has no scanned
                            // device for it.
                            ToastUtils.showShortResId(R.string.tip_device_not_connected);
                            return;
                        }
                    } else {
                        throw null;
                    }
                } else {
                    return;
                }
            case 3:
                ReportViewModel visionViewModel = this.viewModel;
                if (visionViewModel != null) {
                    if (visionViewModel != null) {
                        // flagValue tells the receiver which of four cases applies. Saved with no
                        // cached bean is 2, saved with visionViewModel.visionBean set is 3,
                        // unsaved with no stored bean is 0, and unsaved with a stored bean is 1.
                        // For example, an unsaved report whose archives id has no stored
                        // VisionBean posts flag 0 with a fresh bean carrying that archives id and
                        // queue id.
                        HandleBean handleBean = new HandleBean();
                        TrainRecord trainRecord = visionViewModel.recordLiveData.get();
                        if (trainRecord == null) {
                            return;
                        }
                        // Unlike executeBindings(), this reads the Boolean with booleanValue() and
                        // not safeUnbox(), so saveSucceeded must hold a non-null value when the
                        // vision button is tapped.
                        if (visionViewModel.saveSucceeded.get().booleanValue()) {
                            VisionBean visionBean = visionViewModel.visionBean;
                            if (visionBean == null) {
                                // The new bean gets only the archives id and the queue id from the
                                // record. Every other field keeps whatever VisionBean's
                                // constructor gives it.
                                handleBean.flagValue = 2;
                                handleBean.data = new VisionBean();
                                ((VisionBean) handleBean.data).setArchivesId(trainRecord.getArchivesId());
                                ((VisionBean) handleBean.data).setQueueId(trainRecord.getQueueId());
                            } else {
                                handleBean.flagValue = 3;
                                handleBean.data = visionBean;
                            }
                        } else {
                            // When the report is not saved, the bean is looked up by archives id
                            // rather than taken from visionViewModel.visionBean.
                            VisionBean visionBeanByArchivesId = app.database.DatabaseManager.findVision(trainRecord.getArchivesId());
                            // DatabaseManager.findVision() is looked up by the record's archives
                            // id. A hit is passed on as it is with flag 1, and a miss builds a new
                            // bean with flag 0.
                            if (visionBeanByArchivesId == null) {
                                handleBean.flagValue = 0;
                                handleBean.data = new VisionBean();
                                ((VisionBean) handleBean.data).setArchivesId(trainRecord.getArchivesId());
                                ((VisionBean) handleBean.data).setQueueId(trainRecord.getQueueId());
                            } else {
                                handleBean.flagValue = 1;
                                handleBean.data = visionBeanByArchivesId;
                            }
                        }
                        // The HandleBean goes out on the EVENT_HANDLE_BEAN_VISION channel before
                        // navigation to VisionActivity is requested. Both the saved and the
                        // unsaved paths end here.
                        LiveEventBus.get("EVENT_HANDLE_BEAN_VISION").post(handleBean);
                        visionViewModel.navigateTo(VisionActivity.class);
                        return;
                    }
                    throw null;
                }
                return;
            case 4:
                ReportViewModel saveViewModel = this.viewModel;
                if (saveViewModel != null) {
                    // Save button: the binding only forwards the tap. Its visibility, and the
                    // status text, follow saveSucceeded in executeBindings().
                    saveViewModel.saveReport();
                    return;
                }
                return;
            default:
                return;
        }
    }

    // Dirty bits 0x1-0x800000 follow the observable fields of the view model,
    // 0x1000000 the view model itself and 0x2000000 the click listeners.
    @Override
    public void executeBindings() {
        // Runs in two phases. First each section tests a mask of the slot bits it depends on, plus
        // 0x3000000, and computes locals. Then each view setter runs only when its own mask
        // matches. A section that is skipped leaves its locals at 0 or null, but the matching
        // setter is guarded by the same mask or a narrower one, so those placeholders never reach
        // a view.
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A change reported by onFieldChange() while this
        // pass runs sets a fresh bit, and the next pass picks it up instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlagsExt = 0L;
        }
        // The view model is read once and every section uses this local, so a setVariable() call during the
        // pass affects only the next pass.
        ReportViewModel model = viewModel;
        String checkTimeText;
        String genderText;
        int leftSrRateVisibility;
        int rightGroupVisibility;
        int rightScaleGroupVisibility;
        int doublePromptColor;
        int leftShrinkVisibility;
        int leftSrRateBackground;
        int leftAbilityVisibility;
        int leftPromptColor;
        String rightPromptText;
        int firstSectionVisibility;
        int leftScaleBackground;
        int thirdSectionVisibility;
        int leftGroupVisibility;
        String leftSrRateText;
        int saveButtonsVisibility;
        String doublePromptText;
        String doubleAbilityLimitText;
        int extraInfoVisibility;
        int rightSrRateVisibility;
        int rightScaleBackground;
        String rightRelaxText;
        int rightScaleVisibility;
        String rightInspectText;
        int rightAbilityVisibility;
        int rightSrRateBackground;
        int doubleShrinkVisibility;
        int doubleSrRateVisibility;
        String doubleSrRateText;
        int leftScaleVisibility;
        String doubleShrinkText;
        int doubleRelaxVisibility;
        int doubleSrRateBackground;
        String rightSrRateText;
        String doubleRelaxText;
        String visionValueText;
        int doubleGroupVisibility;
        int secondSectionVisibility;
        String leftRelaxText;
        String scaleValueText;
        TextAdapter adapter;
        String leftPromptText;
        String unitName;
        String nickNameText;
        String birthdayText;
        int rightPromptColor;
        int doubleAbilityVisibility;
        String checkUserText;
        int statusTextRes;
        String doubleInspectText;
        String leftShrinkText;
        String rightShrinkText;
        int leftRelaxVisibility;
        String leftInspectText;
        int rightRelaxVisibility;
        int rightShrinkVisibility;
        String durationLimitText;
        String abilityLimitText;
        // 0x3ffffff covers all 24 slot bits plus the model bit and the listener bit. If none is
        // set, the else branch at the end fills placeholders and no setter below runs, because
        // every setter mask lies inside this one.
        if ((0x3ffffffL & dirtyFlags) != 0L) {
            // The left sr-rate background starts as the normal drawable. The left-archives block
            // below only switches it to the high drawable, so a rate of 1.56 or less keeps this
            // value.
            leftSrRateBackground = R.drawable.bg_tip_normal;
            // leftScale, rightScale and adapter are plain fields, not observable slots. They are
            // re-read only when bit 0x1000000 or 0x2000000 is dirty, so a later change to them
            // shows only after setVariable() is called again.
            long dirtyScale = dirtyFlags & 0x3000000L;
            // Scale values, abnormal flags and the adapter are read only under 0x3000000. No
            // observable slot covers them, so a change in the view model shows only when
            // setVariable() or invalidateAll() sets the model or listener bit again.
            if (dirtyScale != 0L) {
                boolean rightScaleAbnormal;
                boolean leftScaleAbnormal;
                Float leftScale;
                Float rightScale;
                // With no model, both abnormal flags are false and both scales are null, so both
                // scale images end up GONE with the normal background, and the RecyclerView gets a
                // null adapter.
                if (model != null) {
                    rightScaleAbnormal = model.isRightScaleAbnormal();
                    leftScaleAbnormal = model.isLeftScaleAbnormal();
                    adapter = model.adapter;
                    leftScale = model.leftScale;
                    rightScale = model.rightScale;
                } else {
                    rightScaleAbnormal = false;
                    leftScaleAbnormal = false;
                    adapter = null;
                    leftScale = null;
                    rightScale = null;
                }
                if (dirtyScale != 0L) {
                    dirtyFlags |= rightScaleAbnormal ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0x3000000L) != 0L) {
                    dirtyFlags |= leftScaleAbnormal ? 2251799813685248L : 1125899906842624L;
                }
                // The scale image shows only for an abnormal scale.
                if (rightScaleAbnormal) {
                    rightScaleVisibility = View.VISIBLE;
                } else {
                    rightScaleVisibility = View.GONE;
                }
                if (leftScaleAbnormal) {
                    leftScaleVisibility = View.VISIBLE;
                } else {
                    leftScaleVisibility = View.GONE;
                }
                // safeUnbox turns a null Float into 0, so a missing scale never counts as high.
                // The cut is strict: 1.3 gives bg_tip_high, while exactly 1.25 gives
                // bg_tip_normal. The background and the visibility are decided independently, so a
                // scale of 1.3 with isLeftScaleAbnormal() false gets the high background on a GONE
                // image.
                float leftScaleValue = ViewDataBinding.safeUnbox(leftScale);
                float rightScaleValue = ViewDataBinding.safeUnbox(rightScale);
                int leftScaleHigh;
                if (leftScaleValue > 1.25) {
                    leftScaleHigh = 1;
                } else {
                    leftScaleHigh = 0;
                }
                int rightScaleHigh;
                if (rightScaleValue > 1.25) {
                    rightScaleHigh = 1;
                } else {
                    rightScaleHigh = 0;
                }
                if ((dirtyFlags & 0x3000000L) != 0L) {
                    dirtyFlags |= leftScaleHigh != 0 ? 9007199254740992L : 4503599627370496L;
                }
                if ((dirtyFlags & 0x3000000L) != 0L) {
                    dirtyFlags |= rightScaleHigh != 0 ? 140737488355328L : 70368744177664L;
                }
                if (leftScaleHigh != 0) {
                    leftScaleBackground = R.drawable.bg_tip_high;
                } else {
                    leftScaleBackground = R.drawable.bg_tip_normal;
                }
                if (rightScaleHigh != 0) {
                    rightScaleBackground = R.drawable.bg_tip_high;
                } else {
                    rightScaleBackground = R.drawable.bg_tip_normal;
                }
            } else {
                // Placeholders only. Every setter that uses these values is guarded by 0x3000000,
                // which would have sent the code through the computing branch.
                leftScaleBackground = 0;
                rightScaleBackground = 0;
                rightScaleVisibility = 0;
                leftScaleVisibility = 0;
                adapter = null;
            }
            // Slot 0 tracks leftPrompt, so this text is recomputed when that field changes or when
            // the model or listener bit is set.
            if ((dirtyFlags & 0x3000001L) != 0L) {
                androidx.databinding.ObservableField<String> leftPromptField;
                if (model != null) {
                    leftPromptField = model.leftPrompt;
                } else {
                    leftPromptField = null;
                }
                // Registering the current field under slot 0 makes its later changes arrive in
                // onFieldChange() as local id 0, which sets bit 0x1. Registering null when there
                // is no model drops any earlier listener on that slot. The same pattern repeats
                // with slots 1 to 23 below.
                updateRegistration(0, leftPromptField);
                if (leftPromptField != null) {
                    leftPromptText = leftPromptField.get();
                } else {
                    leftPromptText = null;
                }
            } else {
                leftPromptText = null;
            }
            // leftPromptColor starts as the saved colour, and the leftSaved block replaces it only
            // with the unsaved colour. leftSaved true therefore keeps prompt_saved, false gives
            // prompt_unsaved, and a null value, which safeUnbox reads as false, also gives
            // prompt_unsaved.
            leftPromptColor = R.color.prompt_saved;
            // Slot 1, doubleSaved, picks the text colour of tvDoublePrompt. A null value counts as
            // false and gives the unsaved colour.
            long dirtyDoubleSaved = dirtyFlags & 0x3000002L;
            if (dirtyDoubleSaved != 0L) {
                androidx.databinding.ObservableField<Boolean> doubleSavedField;
                if (model != null) {
                    doubleSavedField = model.doubleSaved;
                } else {
                    doubleSavedField = null;
                }
                updateRegistration(1, doubleSavedField);
                boolean doubleSaved = ViewDataBinding.safeUnbox(doubleSavedField != null ? doubleSavedField.get() : null);
                if (dirtyDoubleSaved != 0L) {
                    dirtyFlags |= doubleSaved ? 562949953421312L : 281474976710656L;
                }
                if (doubleSaved) {
                    doublePromptColor = R.color.prompt_saved;
                } else {
                    doublePromptColor = R.color.prompt_unsaved;
                }
            } else {
                doublePromptColor = 0;
            }
            // Slot 2, rightVisible, drives rightGroup. A null or false value hides it with
            // INVISIBLE.
            long dirtyRightVisible = dirtyFlags & 0x3000004L;
            if (dirtyRightVisible != 0L) {
                androidx.databinding.ObservableField<Boolean> rightVisibleField;
                if (model != null) {
                    rightVisibleField = model.rightVisible;
                } else {
                    rightVisibleField = null;
                }
                updateRegistration(2, rightVisibleField);
                boolean rightVisible = ViewDataBinding.safeUnbox(rightVisibleField != null ? rightVisibleField.get() : null);
                if (dirtyRightVisible != 0L) {
                    dirtyFlags |= rightVisible ? 2147483648L : 1073741824L;
                }
                // INVISIBLE, so a hidden side group keeps its layout space. The three
                // sections and the extra info group use GONE instead.
                if (!rightVisible) {
                    rightGroupVisibility = View.INVISIBLE;
                } else {
                    rightGroupVisibility = View.VISIBLE;
                }
            } else {
                rightGroupVisibility = 0;
            }
            Float durationLimit;
            // durationLimit is read whenever slot 3 or any archives slot changes (6 right, 7
            // double, 11 left), because all three duration checks compare against it. For example,
            // if only doubleArchives changes, dirtyFlags is 0x80. The limit is re-read and
            // registered again for the double checks, but durationLimitText stays null and the six
            // limit labels are not touched, since 0x3000008 does not match.
            if ((dirtyFlags & 0x30008c8L) != 0L) {
                androidx.databinding.ObservableField<Float> durationLimitField;
                if (model != null) {
                    durationLimitField = model.durationLimit;
                } else {
                    durationLimitField = null;
                }
                updateRegistration(3, durationLimitField);
                if (durationLimitField != null) {
                    durationLimit = durationLimitField.get();
                } else {
                    durationLimit = null;
                }
                if ((dirtyFlags & 0x3000008L) != 0L) {
                    // The limit, possibly null, is formatted with fmt_duration_limit. The same
                    // text is later written to all six tvDurationLimit views.
                    durationLimitText = AppContextHolder.getString(R.string.fmt_duration_limit, durationLimit);
                } else {
                    durationLimitText = null;
                }
            } else {
                durationLimitText = null;
                durationLimit = null;
            }
            long dirtyRightScaleFlag = dirtyFlags & 0x3000010L;
            if (dirtyRightScaleFlag != 0L) {
                androidx.databinding.ObservableField<Boolean> rightScaleFlagField;
                if (model != null) {
                    rightScaleFlagField = model.rightScaleFlag;
                } else {
                    rightScaleFlagField = null;
                }
                updateRegistration(4, rightScaleFlagField);
                boolean rightScaleFlag = ViewDataBinding.safeUnbox(rightScaleFlagField != null ? rightScaleFlagField.get() : null);
                if (dirtyRightScaleFlag != 0L) {
                    dirtyFlags |= rightScaleFlag ? 2199023255552L : 1099511627776L;
                }
                // Slot 4 hides rightScaleGroup with INVISIBLE when rightScaleFlag is false or
                // null, in the same way as the side groups.
                if (!rightScaleFlag) {
                    rightScaleGroupVisibility = View.INVISIBLE;
                } else {
                    rightScaleGroupVisibility = View.VISIBLE;
                }
            } else {
                rightScaleGroupVisibility = 0;
            }
            Float abilityLimit;
            // abilityLimit is needed by the ability checks for the right (slot 6) and left (slot
            // 11) archives, so a change in either one re-reads it. Its label text is rebuilt only
            // when slot 5 itself is dirty.
            if ((dirtyFlags & 0x3000860L) != 0L) {
                androidx.databinding.ObservableField<Float> abilityLimitField;
                if (model != null) {
                    abilityLimitField = model.abilityLimit;
                } else {
                    abilityLimitField = null;
                }
                updateRegistration(5, abilityLimitField);
                if (abilityLimitField != null) {
                    abilityLimit = abilityLimitField.get();
                } else {
                    abilityLimit = null;
                }
                if ((dirtyFlags & 0x3000020L) != 0L) {
                    abilityLimitText = AppContextHolder.getString(R.string.fmt_ability_limit, abilityLimit);
                } else {
                    abilityLimitText = null;
                }
            } else {
                abilityLimitText = null;
                abilityLimit = null;
            }
            // The right-archives block runs for slot 6 and also for slots 3 and 5, because its
            // duration and ability warnings depend on durationLimit and abilityLimit. The text
            // fields inside are rebuilt only when slot 6 or the model or listener bit is set.
            if ((dirtyFlags & 0x3000068L) != 0L) {
                androidx.databinding.ObservableField<TrainArchives> rightArchivesField;
                if (model != null) {
                    rightArchivesField = model.rightArchives;
                } else {
                    rightArchivesField = null;
                }
                updateRegistration(6, rightArchivesField);
                TrainArchives rightArchives;
                if (rightArchivesField != null) {
                    rightArchives = rightArchivesField.get();
                } else {
                    rightArchives = null;
                }
                // The ability warning works the other way round from the duration warnings. It is
                // visible by default and set to GONE only when isAdjustingAbilityBigThan
                // holds. Null archives leave it visible.
                if ((dirtyFlags & 0x3000060L) != 0L && (rightArchives != null ? rightArchives.isAdjustingAbilityBigThan(abilityLimit) : false)) {
                    rightAbilityVisibility = View.GONE;
                } else {
                    rightAbilityVisibility = View.VISIBLE;
                }
                // The texts and the sr-rate image depend only on the archives object, so a change
                // to a limit alone leaves them as they were.
                long dirtyRightArchives = dirtyFlags & 0x3000040L;
                if (dirtyRightArchives != 0L) {
                    boolean srRateOutRang;
                    String relaxDurationStr;
                    String shrinkDurationStr;
                    String inspectStr;
                    String reticle;
                    Float srRate;
                    Float lensDegree;
                    String srRateStr;
                    if (rightArchives != null) {
                        // With null archives every string argument below is null and srRateOutRang
                        // is false, so the labels are formatted with nulls and the sr-rate image
                        // is GONE.
                        srRateOutRang = rightArchives.isSrRateOutRang();
                        relaxDurationStr = rightArchives.getRelaxDurationStr();
                        shrinkDurationStr = rightArchives.getShrinkDurationStr();
                        inspectStr = rightArchives.getInspectStr();
                        reticle = rightArchives.getReticle();
                        srRate = rightArchives.getSrRate();
                        lensDegree = rightArchives.getLensDegree();
                        srRateStr = rightArchives.getSrRateStr();
                    } else {
                        srRateOutRang = false;
                        relaxDurationStr = null;
                        shrinkDurationStr = null;
                        inspectStr = null;
                        reticle = null;
                        srRate = null;
                        lensDegree = null;
                        srRateStr = null;
                    }
                    if (dirtyRightArchives != 0L) {
                        dirtyFlags |= srRateOutRang ? 35184372088832L : 17592186044416L;
                    }
                    if (srRateOutRang) {
                        rightSrRateVisibility = View.VISIBLE;
                    } else {
                        rightSrRateVisibility = View.GONE;
                    }
                    // Relax and shrink durations share the fmt_duration resource. fmt_inspect
                    // takes reticle, lens degree and inspect string, in that argument order.
                    rightRelaxText = AppContextHolder.getString(R.string.fmt_duration, relaxDurationStr);
                    rightShrinkText = AppContextHolder.getString(R.string.fmt_duration, shrinkDurationStr);
                    float srRateValue = ViewDataBinding.safeUnbox(srRate);
                    rightInspectText = AppContextHolder.getString(R.string.fmt_inspect, reticle, lensDegree, inspectStr);
                    rightSrRateText = AppContextHolder.getString(R.string.fmt_sr_rate_text, srRateStr);
                    // Example: srRate 1.6 gives bg_tip_high. 1.56 exactly, or a null rate read as
                    // 0, gives bg_tip_normal. The visibility of the same image comes from
                    // isSrRateOutRang(), not from this threshold.
                    rightSrRateBackground = (srRateValue > 1.56 ? 1 : 0) != 0 ? R.drawable.bg_tip_high : R.drawable.bg_tip_normal;
                } else {
                    rightSrRateBackground = 0;
                    rightSrRateText = null;
                    rightSrRateVisibility = 0;
                    rightRelaxText = null;
                    rightShrinkText = null;
                    rightInspectText = null;
                }
                // The duration warnings depend on the archives (slot 6) and the limit (slot 3).
                // Each warning is VISIBLE only when the archives report the duration as bigger
                // than the limit; otherwise, including null archives, it is GONE.
                long dirtyRightDuration = dirtyFlags & 0x3000048L;
                if (dirtyRightDuration != 0L) {
                    boolean relaxDurationBigThan;
                    boolean shrinkDurationBigThan;
                    if (rightArchives != null) {
                        relaxDurationBigThan = rightArchives.isRelaxDurationBigThan(durationLimit);
                        shrinkDurationBigThan = rightArchives.isShrinkDurationBigThan(durationLimit);
                    } else {
                        shrinkDurationBigThan = false;
                        relaxDurationBigThan = false;
                    }
                    if (dirtyRightDuration != 0L) {
                        dirtyFlags |= relaxDurationBigThan ? 8589934592L : 4294967296L;
                    }
                    if ((dirtyFlags & 0x3000048L) != 0L) {
                        dirtyFlags |= shrinkDurationBigThan ? 137438953472L : 68719476736L;
                    }
                    if (relaxDurationBigThan) {
                        rightRelaxVisibility = View.VISIBLE;
                    } else {
                        rightRelaxVisibility = View.GONE;
                    }
                    if (shrinkDurationBigThan) {
                        rightShrinkVisibility = View.VISIBLE;
                    } else {
                        rightShrinkVisibility = View.GONE;
                    }
                } else {
                    rightShrinkVisibility = 0;
                    rightRelaxVisibility = 0;
                }
            } else {
                rightAbilityVisibility = 0;
                rightSrRateBackground = 0;
                rightSrRateText = null;
                rightShrinkVisibility = 0;
                rightSrRateVisibility = 0;
                rightRelaxText = null;
                rightShrinkText = null;
                rightInspectText = null;
                rightRelaxVisibility = 0;
            }
            TrainArchives doubleArchives;
            // Slot 18 is part of this mask because the double-ability block further down reads the
            // doubleArchives local computed here. Without this, a change to doubleAbilityLimit
            // alone would test against a null archives object.
            if ((dirtyFlags & 0x3040088L) != 0L) {
                androidx.databinding.ObservableField<TrainArchives> doubleArchivesField;
                if (model != null) {
                    doubleArchivesField = model.doubleArchives;
                } else {
                    doubleArchivesField = null;
                }
                updateRegistration(7, doubleArchivesField);
                if (doubleArchivesField != null) {
                    doubleArchives = doubleArchivesField.get();
                } else {
                    doubleArchives = null;
                }
                // Double archives texts and the sr-rate image follow the same rules as the right
                // side: fmt_duration for relax and shrink, fmt_inspect for the three inspect
                // parts, and visibility from isSrRateOutRang().
                long dirtyDoubleArchives = dirtyFlags & 0x3000080L;
                if (dirtyDoubleArchives != 0L) {
                    String srRateStr;
                    boolean srRateOutRang;
                    String shrinkDurationStr;
                    Float lensDegree;
                    String reticle;
                    String inspectStr;
                    String relaxDurationStr;
                    Float srRate;
                    if (doubleArchives != null) {
                        srRateStr = doubleArchives.getSrRateStr();
                        srRateOutRang = doubleArchives.isSrRateOutRang();
                        shrinkDurationStr = doubleArchives.getShrinkDurationStr();
                        lensDegree = doubleArchives.getLensDegree();
                        reticle = doubleArchives.getReticle();
                        inspectStr = doubleArchives.getInspectStr();
                        relaxDurationStr = doubleArchives.getRelaxDurationStr();
                        srRate = doubleArchives.getSrRate();
                    } else {
                        srRateStr = null;
                        srRateOutRang = false;
                        shrinkDurationStr = null;
                        lensDegree = null;
                        reticle = null;
                        inspectStr = null;
                        relaxDurationStr = null;
                        srRate = null;
                    }
                    if (dirtyDoubleArchives != 0L) {
                        dirtyFlags |= srRateOutRang ? 549755813888L : 274877906944L;
                    }
                    doubleSrRateText = AppContextHolder.getString(R.string.fmt_sr_rate_text, srRateStr);
                    if (srRateOutRang) {
                        doubleSrRateVisibility = View.VISIBLE;
                    } else {
                        doubleSrRateVisibility = View.GONE;
                    }
                    doubleShrinkText = AppContextHolder.getString(R.string.fmt_duration, shrinkDurationStr);
                    doubleInspectText = AppContextHolder.getString(R.string.fmt_inspect, reticle, lensDegree, inspectStr);
                    doubleRelaxText = AppContextHolder.getString(R.string.fmt_duration, relaxDurationStr);
                    int srRateHigh;
                    // Same 1.56 threshold as the right and left sides, which picks the high or
                    // normal drawable for doubleSrRateImage.
                    if (ViewDataBinding.safeUnbox(srRate) > 1.56) {
                        srRateHigh = 1;
                    } else {
                        srRateHigh = 0;
                    }
                    if ((dirtyFlags & 0x3000080L) != 0L) {
                        dirtyFlags |= srRateHigh != 0 ? 8796093022208L : 4398046511104L;
                    }
                    if (srRateHigh != 0) {
                        doubleSrRateBackground = R.drawable.bg_tip_high;
                    } else {
                        doubleSrRateBackground = R.drawable.bg_tip_normal;
                    }
                } else {
                    doubleSrRateBackground = 0;
                    doubleInspectText = null;
                    doubleRelaxText = null;
                    doubleSrRateVisibility = 0;
                    doubleSrRateText = null;
                    doubleShrinkText = null;
                }
                // Slots 3 and 7: both duration warnings of the double group need the limit and the
                // double archives object. Null archives make both warnings GONE.
                long dirtyDoubleDuration = dirtyFlags & 0x3000088L;
                if (dirtyDoubleDuration != 0L) {
                    boolean relaxDurationBigThan;
                    boolean shrinkDurationBigThan;
                    if (doubleArchives != null) {
                        relaxDurationBigThan = doubleArchives.isRelaxDurationBigThan(durationLimit);
                        shrinkDurationBigThan = doubleArchives.isShrinkDurationBigThan(durationLimit);
                    } else {
                        relaxDurationBigThan = false;
                        shrinkDurationBigThan = false;
                    }
                    if (dirtyDoubleDuration != 0L) {
                        dirtyFlags |= shrinkDurationBigThan ? 144115188075855872L : 72057594037927936L;
                    }
                    if (relaxDurationBigThan) {
                        doubleRelaxVisibility = View.VISIBLE;
                    } else {
                        doubleRelaxVisibility = View.GONE;
                    }
                    if (shrinkDurationBigThan) {
                        doubleShrinkVisibility = View.VISIBLE;
                    } else {
                        doubleShrinkVisibility = View.GONE;
                    }
                } else {
                    doubleRelaxVisibility = 0;
                    doubleShrinkVisibility = 0;
                }
            } else {
                // doubleArchives must be assigned on this path too, because the double-ability
                // block reads it whenever slot 18 is dirty. That can't happen here, since the mask
                // above includes slot 18.
                doubleArchives = null;
                doubleSrRateBackground = 0;
                doubleInspectText = null;
                doubleRelaxText = null;
                doubleSrRateVisibility = 0;
                doubleSrRateText = null;
                doubleShrinkText = null;
                doubleRelaxVisibility = 0;
                doubleShrinkVisibility = 0;
            }
            // Slot 8, visionValue, is formatted with fmt_vision_value. A null value is passed to
            // the format as it is.
            if ((dirtyFlags & 0x3000100L) != 0L) {
                androidx.databinding.ObservableField<Float> visionValueField;
                if (model != null) {
                    visionValueField = model.visionValue;
                } else {
                    visionValueField = null;
                }
                updateRegistration(8, visionValueField);
                Float visionValue;
                if (visionValueField != null) {
                    visionValue = visionValueField.get();
                } else {
                    visionValue = null;
                }
                visionValueText = AppContextHolder.getString(R.string.fmt_vision_value, visionValue);
            } else {
                visionValueText = null;
            }
            // Slot 9, rightSaved, picks the colour of tvRightPrompt in the same way as doubleSaved
            // does for the double prompt.
            long dirtyRightSaved = 0x3000200L & dirtyFlags;
            if (dirtyRightSaved != 0L) {
                androidx.databinding.ObservableField<Boolean> rightSavedField;
                if (model != null) {
                    rightSavedField = model.rightSaved;
                } else {
                    rightSavedField = null;
                }
                updateRegistration(9, rightSavedField);
                boolean rightSaved = ViewDataBinding.safeUnbox(rightSavedField != null ? rightSavedField.get() : null);
                if (dirtyRightSaved != 0L) {
                    dirtyFlags |= rightSaved ? 36028797018963968L : 18014398509481984L;
                }
                if (rightSaved) {
                    rightPromptColor = R.color.prompt_saved;
                } else {
                    rightPromptColor = R.color.prompt_unsaved;
                }
            } else {
                rightPromptColor = 0;
            }
            // Slot 10 hides the double group with INVISIBLE when doubleVisible is false or null.
            if ((dirtyFlags & 0x3000400L) != 0L) {
                androidx.databinding.ObservableField<Boolean> doubleVisibleField;
                if (model != null) {
                    doubleVisibleField = model.doubleVisible;
                } else {
                    doubleVisibleField = null;
                }
                updateRegistration(10, doubleVisibleField);
                if (!ViewDataBinding.safeUnbox(doubleVisibleField != null ? doubleVisibleField.get() : null)) {
                    doubleGroupVisibility = View.INVISIBLE;
                } else {
                    doubleGroupVisibility = View.VISIBLE;
                }
            } else {
                doubleGroupVisibility = 0;
            }
            // Slot 11 plus slots 3 and 5, for the same reason as the right side: the left duration
            // and ability warnings depend on both limits.
            if ((dirtyFlags & 0x3000828L) != 0L) {
                androidx.databinding.ObservableField<TrainArchives> leftArchivesField;
                if (model != null) {
                    leftArchivesField = model.leftArchives;
                } else {
                    leftArchivesField = null;
                }
                updateRegistration(11, leftArchivesField);
                TrainArchives leftArchives;
                if (leftArchivesField != null) {
                    leftArchives = leftArchivesField.get();
                } else {
                    leftArchives = null;
                }
                // Left duration warnings: VISIBLE when the archives report the duration as bigger
                // than durationLimit, GONE otherwise or when the archives are null.
                long dirtyLeftDuration = dirtyFlags & 0x3000808L;
                if (dirtyLeftDuration != 0L) {
                    boolean relaxDurationBigThan;
                    boolean shrinkDurationBigThan;
                    if (leftArchives != null) {
                        relaxDurationBigThan = leftArchives.isRelaxDurationBigThan(durationLimit);
                        shrinkDurationBigThan = leftArchives.isShrinkDurationBigThan(durationLimit);
                    } else {
                        shrinkDurationBigThan = false;
                        relaxDurationBigThan = false;
                    }
                    if (dirtyLeftDuration != 0L) {
                        dirtyFlags |= shrinkDurationBigThan ? 134217728L : 67108864L;
                    }
                    if (relaxDurationBigThan) {
                        leftRelaxVisibility = View.VISIBLE;
                    } else {
                        leftRelaxVisibility = View.GONE;
                    }
                    if (!shrinkDurationBigThan) {
                        leftShrinkVisibility = View.GONE;
                    } else {
                        leftShrinkVisibility = View.VISIBLE;
                    }
                } else {
                    leftRelaxVisibility = 0;
                    leftShrinkVisibility = 0;
                }
                // Left texts and the sr-rate image are rebuilt only for slot 11 or the model or
                // listener bit, so a change to a limit alone leaves them as they were.
                if ((dirtyFlags & 0x3000800L) != 0L) {
                    Float lensDegree;
                    String relaxDurationStr;
                    String reticle;
                    Float srRate;
                    String shrinkDurationStr;
                    String srRateStr;
                    boolean srRateOutRang;
                    String inspectStr;
                    if (leftArchives != null) {
                        lensDegree = leftArchives.getLensDegree();
                        relaxDurationStr = leftArchives.getRelaxDurationStr();
                        reticle = leftArchives.getReticle();
                        srRate = leftArchives.getSrRate();
                        shrinkDurationStr = leftArchives.getShrinkDurationStr();
                        srRateStr = leftArchives.getSrRateStr();
                        srRateOutRang = leftArchives.isSrRateOutRang();
                        inspectStr = leftArchives.getInspectStr();
                    } else {
                        lensDegree = null;
                        relaxDurationStr = null;
                        reticle = null;
                        srRate = null;
                        shrinkDurationStr = null;
                        srRateStr = null;
                        srRateOutRang = false;
                        inspectStr = null;
                    }
                    leftRelaxText = AppContextHolder.getString(R.string.fmt_duration, relaxDurationStr);
                    float srRateValue = ViewDataBinding.safeUnbox(srRate);
                    leftShrinkText = AppContextHolder.getString(R.string.fmt_duration, shrinkDurationStr);
                    leftSrRateText = AppContextHolder.getString(R.string.fmt_sr_rate_text, srRateStr);
                    if (srRateOutRang) {
                        leftSrRateVisibility = View.VISIBLE;
                    } else {
                        leftSrRateVisibility = View.GONE;
                    }
                    leftInspectText = AppContextHolder.getString(R.string.fmt_inspect, reticle, lensDegree, inspectStr);
                    // Only the high case is assigned here. Any rate at or below 1.56 keeps the
                    // bg_tip_normal set at the start of this method.
                    if ((srRateValue > 1.56 ? 1 : 0) != 0) {
                        leftSrRateBackground = R.drawable.bg_tip_high;
                    }
                } else {
                    leftSrRateText = null;
                    leftInspectText = null;
                    leftSrRateVisibility = 0;
                    leftSrRateBackground = 0;
                    leftShrinkText = null;
                    leftRelaxText = null;
                }
                // Left ability warning: GONE only when slot 5 or 11 is dirty and the archives
                // report ability bigger than abilityLimit. Null archives leave it VISIBLE, as on
                // the right side.
                if ((dirtyFlags & 0x3000820L) != 0L && (leftArchives != null ? leftArchives.isAdjustingAbilityBigThan(abilityLimit) : false)) {
                    leftAbilityVisibility = View.GONE;
                } else {
                    leftAbilityVisibility = View.VISIBLE;
                }
            } else {
                leftAbilityVisibility = 0;
                leftSrRateText = null;
                leftInspectText = null;
                leftSrRateVisibility = 0;
                leftShrinkVisibility = 0;
                leftSrRateBackground = 0;
                leftShrinkText = null;
                leftRelaxText = null;
                leftRelaxVisibility = 0;
            }
            // Slot 12, doublePrompt, is shown as it is, with no format resource.
            if ((dirtyFlags & 0x3001000L) != 0L) {
                androidx.databinding.ObservableField<String> doublePromptField;
                if (model != null) {
                    doublePromptField = model.doublePrompt;
                } else {
                    doublePromptField = null;
                }
                updateRegistration(12, doublePromptField);
                if (doublePromptField != null) {
                    doublePromptText = doublePromptField.get();
                } else {
                    doublePromptText = null;
                }
            } else {
                doublePromptText = null;
            }
            // Slot 13 removes firstSection with GONE when the flag is false or null.
            if ((dirtyFlags & 0x3002000L) != 0L) {
                androidx.databinding.ObservableField<Boolean> firstSectionField;
                if (model != null) {
                    firstSectionField = model.firstSectionVisible;
                } else {
                    firstSectionField = null;
                }
                updateRegistration(13, firstSectionField);
                if (!ViewDataBinding.safeUnbox(firstSectionField != null ? firstSectionField.get() : null)) {
                    firstSectionVisibility = View.GONE;
                } else {
                    firstSectionVisibility = View.VISIBLE;
                }
            } else {
                firstSectionVisibility = 0;
            }
            // Slot 14 drives three views together. Example: saveSucceeded true shows print_saved
            // on statusButton and sets detectButton and saveButton to GONE. False or null shows
            // print_unsaved and makes both buttons VISIBLE.
            if ((dirtyFlags & 0x3004000L) != 0L) {
                androidx.databinding.ObservableField<Boolean> saveSucceededField;
                if (model != null) {
                    saveSucceededField = model.saveSucceeded;
                } else {
                    saveSucceededField = null;
                }
                updateRegistration(14, saveSucceededField);
                boolean saveSucceeded = ViewDataBinding.safeUnbox(saveSucceededField != null ? saveSucceededField.get() : null);
                statusTextRes = saveSucceeded ? R.string.print_saved : R.string.print_unsaved;
                if (saveSucceeded) {
                    saveButtonsVisibility = View.GONE;
                } else {
                    saveButtonsVisibility = View.VISIBLE;
                }
            } else {
                saveButtonsVisibility = 0;
                statusTextRes = 0;
            }
            // Slot 15, leftSaved, can only turn the colour set at the start of this method to
            // unsaved.
            long dirtyLeftSaved = dirtyFlags & 0x3008000L;
            if (dirtyLeftSaved != 0L) {
                androidx.databinding.ObservableField<Boolean> leftSavedField;
                if (model != null) {
                    leftSavedField = model.leftSaved;
                } else {
                    leftSavedField = null;
                }
                updateRegistration(15, leftSavedField);
                boolean leftSaved = ViewDataBinding.safeUnbox(leftSavedField != null ? leftSavedField.get() : null);
                if (dirtyLeftSaved != 0L) {
                    dirtyFlags |= leftSaved ? 576460752303423488L : 288230376151711744L;
                }
                if (!leftSaved) {
                    leftPromptColor = R.color.prompt_unsaved;
                }
            } else {
                leftPromptColor = 0;
            }
            // Slot 16, rightPrompt, is shown as it is.
            if ((0x3010000L & dirtyFlags) != 0L) {
                androidx.databinding.ObservableField<String> rightPromptField;
                if (model != null) {
                    rightPromptField = model.rightPrompt;
                } else {
                    rightPromptField = null;
                }
                updateRegistration(16, rightPromptField);
                if (rightPromptField != null) {
                    rightPromptText = rightPromptField.get();
                } else {
                    rightPromptText = null;
                }
            } else {
                rightPromptText = null;
            }
            // Slot 17, scaleValue, is formatted with fmt_scale_value. The scale thresholds above
            // use leftScale and rightScale, not this value.
            if ((dirtyFlags & 0x3020000L) != 0L) {
                androidx.databinding.ObservableField<Float> scaleValueField;
                if (model != null) {
                    scaleValueField = model.scaleValue;
                } else {
                    scaleValueField = null;
                }
                updateRegistration(17, scaleValueField);
                Float scaleValue;
                if (scaleValueField != null) {
                    scaleValue = scaleValueField.get();
                } else {
                    scaleValue = null;
                }
                scaleValueText = AppContextHolder.getString(R.string.fmt_scale_value, scaleValue);
            } else {
                scaleValueText = null;
            }
            // The double group tests doubleArchives against its own doubleAbilityLimit (slot 18),
            // not the abilityLimit used by the sides. Ability bigger than that limit hides the
            // warning with GONE; otherwise, or with null archives, it stays VISIBLE.
            long dirtyDoubleAbility = 0x3040080L & dirtyFlags;
            if (dirtyDoubleAbility != 0L) {
                androidx.databinding.ObservableField<Float> doubleAbilityLimitField;
                if (model != null) {
                    doubleAbilityLimitField = model.doubleAbilityLimit;
                } else {
                    doubleAbilityLimitField = null;
                }
                updateRegistration(18, doubleAbilityLimitField);
                Float doubleAbilityLimit;
                if (doubleAbilityLimitField != null) {
                    doubleAbilityLimit = doubleAbilityLimitField.get();
                } else {
                    doubleAbilityLimit = null;
                }
                boolean adjustingAbilityBigThan;
                if (doubleArchives != null) {
                    adjustingAbilityBigThan = doubleArchives.isAdjustingAbilityBigThan(doubleAbilityLimit);
                } else {
                    adjustingAbilityBigThan = false;
                }
                if (dirtyDoubleAbility != 0L) {
                    dirtyFlags |= adjustingAbilityBigThan ? 34359738368L : 17179869184L;
                }
                if (adjustingAbilityBigThan) {
                    doubleAbilityVisibility = View.GONE;
                } else {
                    doubleAbilityVisibility = View.VISIBLE;
                }
                if ((dirtyFlags & 0x3040000L) != 0L) {
                    // The label is rebuilt only when slot 18 itself or the model or listener bit
                    // is set. A change to the double archives alone keeps the current text.
                    doubleAbilityLimitText = AppContextHolder.getString(R.string.fmt_ability_limit, doubleAbilityLimit);
                } else {
                    doubleAbilityLimitText = null;
                }
            } else {
                doubleAbilityLimitText = null;
                doubleAbilityVisibility = 0;
            }
            // Slot 19 removes extraInfoGroup with GONE when the flag is false or null.
            if ((dirtyFlags & 0x3080000L) != 0L) {
                androidx.databinding.ObservableField<Boolean> extraInfoField;
                if (model != null) {
                    extraInfoField = model.extraInfoVisible;
                } else {
                    extraInfoField = null;
                }
                updateRegistration(19, extraInfoField);
                if (!ViewDataBinding.safeUnbox(extraInfoField != null ? extraInfoField.get() : null)) {
                    extraInfoVisibility = View.GONE;
                } else {
                    extraInfoVisibility = View.VISIBLE;
                }
            } else {
                extraInfoVisibility = 0;
            }
            // Slot 20 removes secondSection with GONE when the flag is false or null.
            if ((dirtyFlags & 0x3100000L) != 0L) {
                androidx.databinding.ObservableField<Boolean> secondSectionField;
                if (model != null) {
                    secondSectionField = model.secondSectionVisible;
                } else {
                    secondSectionField = null;
                }
                updateRegistration(20, secondSectionField);
                if (!ViewDataBinding.safeUnbox(secondSectionField != null ? secondSectionField.get() : null)) {
                    secondSectionVisibility = View.GONE;
                } else {
                    secondSectionVisibility = View.VISIBLE;
                }
            } else {
                secondSectionVisibility = 0;
            }
            // Slot 21 hides leftGroup with INVISIBLE when leftVisible is false or null, matching
            // the right and double groups.
            long dirtyLeftVisible = dirtyFlags & 0x3200000L;
            if (dirtyLeftVisible != 0L) {
                androidx.databinding.ObservableField<Boolean> leftVisibleField;
                if (model != null) {
                    leftVisibleField = model.leftVisible;
                } else {
                    leftVisibleField = null;
                }
                updateRegistration(21, leftVisibleField);
                boolean leftVisible = ViewDataBinding.safeUnbox(leftVisibleField != null ? leftVisibleField.get() : null);
                if (dirtyLeftVisible != 0L) {
                    dirtyFlags |= leftVisible ? 536870912L : 268435456L;
                }
                if (!leftVisible) {
                    leftGroupVisibility = View.INVISIBLE;
                } else {
                    leftGroupVisibility = View.VISIBLE;
                }
            } else {
                leftGroupVisibility = 0;
            }
            int shownVisibility;
            // Slot 22 holds the TrainRecord behind the header fields. onItemClick() reads the same
            // observable for detection and vision. Without a record, every header text is
            // formatted from null, and unitName is written as null.
            if ((0x3400000L & dirtyFlags) != 0L) {
                androidx.databinding.ObservableField<TrainRecord> recordField;
                if (model != null) {
                    recordField = model.recordLiveData;
                } else {
                    recordField = null;
                }
                updateRegistration(22, recordField);
                TrainRecord record;
                if (recordField != null) {
                    record = recordField.get();
                } else {
                    record = null;
                }
                String checkUserStr;
                Integer gender;
                String nickName;
                String birthday;
                String checkTime;
                if (record != null) {
                    checkUserStr = record.getCheckUserStr();
                    gender = record.getGender();
                    unitName = record.getUnitName();
                    nickName = record.getNickName();
                    birthday = record.getBirthday();
                    checkTime = record.getCheckTime();
                } else {
                    checkTime = null;
                    checkUserStr = null;
                    gender = null;
                    unitName = null;
                    nickName = null;
                    birthday = null;
                }
                // The check-user string goes in as a one-element argument array, so fmt_check_user
                // receives a single format argument.
                Object[] checkUserArgs = new Object[1];
                shownVisibility = 0;
                checkUserArgs[0] = checkUserStr;
                checkUserText = AppContextHolder.getString(R.string.fmt_check_user, checkUserArgs);
                // safeUnbox maps a null gender to 0, so a record without gender shows entry 0 of
                // DisplayOptions.genderOptions. getFromArray returns null instead of throwing for
                // an index outside the array.
                int genderIndex = ViewDataBinding.safeUnbox(gender);
                nickNameText = AppContextHolder.getString(R.string.fmt_nick_name, nickName);
                birthdayText = AppContextHolder.getString(R.string.fmt_report_birthday, birthday);
                checkTimeText = AppContextHolder.getString(R.string.fmt_check_time, checkTime);
                // The gender label is taken from DisplayOptions.genderOptions at the index derived from the
                // record's gender.
                genderText = AppContextHolder.getString(R.string.fmt_gender, ViewDataBinding.getFromArray(DisplayOptions.genderOptions, genderIndex));
            } else {
                shownVisibility = 0;
                checkTimeText = null;
                genderText = null;
                unitName = null;
                nickNameText = null;
                birthdayText = null;
                checkUserText = null;
            }
            // Slot 23 removes thirdSection with GONE when the flag is false or null. When true, it
            // takes shownVisibility.
            long dirtyThirdSection = 0x3800000L & dirtyFlags;
            if (dirtyThirdSection != 0L) {
                androidx.databinding.ObservableField<Boolean> thirdSectionField;
                if (model != null) {
                    thirdSectionField = model.thirdSectionVisible;
                } else {
                    thirdSectionField = null;
                }
                updateRegistration(23, thirdSectionField);
                boolean thirdSectionShown = ViewDataBinding.safeUnbox(thirdSectionField != null ? thirdSectionField.get() : null);
                if (dirtyThirdSection != 0L) {
                    dirtyFlags |= thirdSectionShown ? 2305843009213693952L : 1152921504606846976L;
                }
                // shownVisibility is 0 on both paths of the record block, and 0 is View.VISIBLE,
                // so a true flag makes the third section visible.
                thirdSectionVisibility = !thirdSectionShown ? View.GONE : shownVisibility;
            } else {
                thirdSectionVisibility = 0;
            }
        } else {
            // Reached only when no bit in 0x3ffffff is set. Nothing below uses these values,
            // because no setter mask can match.
            leftShrinkVisibility = 0;
            doubleRelaxVisibility = 0;
            doubleShrinkVisibility = 0;
            rightGroupVisibility = 0;
            leftGroupVisibility = 0;
            doubleGroupVisibility = 0;
            extraInfoVisibility = 0;
            rightScaleGroupVisibility = 0;
            saveButtonsVisibility = 0;
            leftRelaxVisibility = 0;
            statusTextRes = 0;
            rightRelaxVisibility = 0;
            rightShrinkVisibility = 0;
            rightSrRateText = null;
            rightRelaxText = null;
            rightInspectText = null;
            rightShrinkText = null;
            leftSrRateText = null;
            leftRelaxText = null;
            leftInspectText = null;
            leftShrinkText = null;
            doubleSrRateText = null;
            doubleRelaxText = null;
            doubleInspectText = null;
            doubleShrinkText = null;
            adapter = null;
            durationLimitText = null;
            birthdayText = null;
            checkTimeText = null;
            checkUserText = null;
            genderText = null;
            nickNameText = null;
            unitName = null;
            doublePromptText = null;
            leftPromptText = null;
            rightPromptText = null;
            scaleValueText = null;
            visionValueText = null;
            doubleAbilityLimitText = null;
            abilityLimitText = null;
            doubleAbilityVisibility = 0;
            leftAbilityVisibility = 0;
            rightAbilityVisibility = 0;
            rightScaleVisibility = 0;
            rightScaleBackground = 0;
            leftScaleVisibility = 0;
            leftScaleBackground = 0;
            doubleSrRateVisibility = 0;
            doubleSrRateBackground = 0;
            leftSrRateVisibility = 0;
            leftSrRateBackground = 0;
            rightSrRateVisibility = 0;
            rightSrRateBackground = 0;
            firstSectionVisibility = 0;
            secondSectionVisibility = 0;
            thirdSectionVisibility = 0;
            doublePromptColor = 0;
            leftPromptColor = 0;
            rightPromptColor = 0;
        }
        // Listeners are attached only on the listener bit, which the constructor and
        // invalidateAll() set. A change to the view model alone does not re-attach them, and none
        // is needed, because each dispatcher reads viewModel at tap time.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            this.cancelButton.setOnClickListener(mCallback1);
            this.detectButton.setOnClickListener(mCallback2);
            this.saveButton.setOnClickListener(mCallback4);
            this.visionButton.setOnClickListener(mCallback3);
        }
        // The status text and the visibility of the detect and save buttons come from the same
        // saveSucceeded read, so they always change together.
        if ((dirtyFlags & 0x3004000L) != 0L) {
            this.statusButton.setText(statusTextRes);
            this.detectButton.setVisibility(saveButtonsVisibility);
            this.saveButton.setVisibility(saveButtonsVisibility);
        }
        if ((dirtyFlags & 0x3000010L) != 0L) {
            this.rightScaleGroup.setVisibility(rightScaleGroupVisibility);
        }
        if ((dirtyFlags & 0x3080000L) != 0L) {
            this.extraInfoGroup.setVisibility(extraInfoVisibility);
        }
        if ((0x3000400L & dirtyFlags) != 0L) {
            this.doubleGroup.setVisibility(doubleGroupVisibility);
        }
        if ((0x3200000L & dirtyFlags) != 0L) {
            this.leftGroup.setVisibility(leftGroupVisibility);
        }
        if ((0x3000004L & dirtyFlags) != 0L) {
            this.rightGroup.setVisibility(rightGroupVisibility);
        }
        // Double warnings are set only when durationLimit (slot 3) or the double archives (slot 7)
        // are dirty, matching the mask under which they were computed.
        if ((0x3000088L & dirtyFlags) != 0L) {
            doubleShrinkWarning.setVisibility(doubleShrinkVisibility);
            doubleRelaxWarning.setVisibility(doubleRelaxVisibility);
        }
        if ((0x3000808L & dirtyFlags) != 0L) {
            leftShrinkWarning.setVisibility(leftShrinkVisibility);
            leftRelaxWarning.setVisibility(leftRelaxVisibility);
        }
        if ((0x3000048L & dirtyFlags) != 0L) {
            rightShrinkWarning.setVisibility(rightShrinkVisibility);
            rightRelaxWarning.setVisibility(rightRelaxVisibility);
        }
        if ((0x3040080L & dirtyFlags) != 0L) {
            doubleAbilityWarning.setVisibility(doubleAbilityVisibility);
        }
        if ((0x3000820L & dirtyFlags) != 0L) {
            leftAbilityWarning.setVisibility(leftAbilityVisibility);
        }
        if ((0x3000060L & dirtyFlags) != 0L) {
            rightAbilityWarning.setVisibility(rightAbilityVisibility);
        }
        // Pure 0x3000000 mask: the scale images and the adapter are written only on a model or
        // listener bit, never on a single field change.
        if ((0x3000000L & dirtyFlags) != 0L) {
            rightScaleImage.setVisibility(rightScaleVisibility);
            BindingAdapters.setBackgroundRes(rightScaleImage, rightScaleBackground);
            leftScaleImage.setVisibility(leftScaleVisibility);
            BindingAdapters.setBackgroundRes(leftScaleImage, leftScaleBackground);
            BindingAdapters.setAdapter(rvRemoveBallItem, 1, adapter);
        }
        // Double sr-rate image and all four double texts depend on slot 7 alone.
        if ((dirtyFlags & 0x3000080L) != 0L) {
            doubleSrRateImage.setVisibility(doubleSrRateVisibility);
            BindingAdapters.setBackgroundRes(doubleSrRateImage, doubleSrRateBackground);
            BindingAdapters.setText(tvDoubleShrink, doubleShrinkText);
            BindingAdapters.setText(tvDoubleInspect, doubleInspectText);
            BindingAdapters.setText(tvDoubleRelax, doubleRelaxText);
            BindingAdapters.setText(tvDoubleSrRate, doubleSrRateText);
        }
        if ((0x3000800L & dirtyFlags) != 0L) {
            leftSrRateImage.setVisibility(leftSrRateVisibility);
            BindingAdapters.setBackgroundRes(leftSrRateImage, leftSrRateBackground);
            BindingAdapters.setText(tvLeftShrink, leftShrinkText);
            BindingAdapters.setText(tvLeftInspect, leftInspectText);
            BindingAdapters.setText(tvLeftRelax, leftRelaxText);
            BindingAdapters.setText(tvLeftSrRate, leftSrRateText);
        }
        if ((0x3000040L & dirtyFlags) != 0L) {
            rightSrRateImage.setVisibility(rightSrRateVisibility);
            BindingAdapters.setBackgroundRes(rightSrRateImage, rightSrRateBackground);
            BindingAdapters.setText(tvRightShrink, rightShrinkText);
            BindingAdapters.setText(tvRightInspect, rightInspectText);
            BindingAdapters.setText(tvRightRelax, rightRelaxText);
            BindingAdapters.setText(tvRightSrRate, rightSrRateText);
        }
        if ((0x3002000L & dirtyFlags) != 0L) {
            firstSection.setVisibility(firstSectionVisibility);
        }
        if ((0x3100000L & dirtyFlags) != 0L) {
            secondSection.setVisibility(secondSectionVisibility);
        }
        if ((0x3800000L & dirtyFlags) != 0L) {
            thirdSection.setVisibility(thirdSectionVisibility);
        }
        // The same limit text goes into six labels, so they never differ.
        if ((0x3000008L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvDurationLimit1, durationLimitText);
            BindingAdapters.setText(tvDurationLimit2, durationLimitText);
            BindingAdapters.setText(tvDurationLimit3, durationLimitText);
            BindingAdapters.setText(tvDurationLimit4, durationLimitText);
            BindingAdapters.setText(tvDurationLimit5, durationLimitText);
            BindingAdapters.setText(tvDurationLimit6, durationLimitText);
        }
        // Written together because they all come from one record read. A new record value rewrites
        // every header field at once.
        if ((0x3400000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvBirthday, birthdayText);
            BindingAdapters.setText(tvCheckTime, checkTimeText);
            BindingAdapters.setText(tvCheckUser, checkUserText);
            BindingAdapters.setText(tvGender, genderText);
            BindingAdapters.setText(tvNickName, nickNameText);
            BindingAdapters.setText(tvUnitName, unitName);
        }
        if ((0x3001000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvDoublePrompt, doublePromptText);
        }
        // Text and colour of each prompt use separate slots. For example, doublePrompt (slot 12)
        // sets the words of tvDoublePrompt, while doubleSaved (slot 1) sets its colour, so either
        // can change without the other.
        if ((dirtyFlags & 0x3000002L) != 0L) {
            BindingAdapters.setTextColor(tvDoublePrompt, doublePromptColor);
        }
        if ((dirtyFlags & 0x3000001L) != 0L) {
            BindingAdapters.setText(tvLeftPrompt, leftPromptText);
        }
        if ((0x3008000L & dirtyFlags) != 0L) {
            BindingAdapters.setTextColor(tvLeftPrompt, leftPromptColor);
        }
        if ((0x3010000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvRightPrompt, rightPromptText);
        }
        if ((0x3000200L & dirtyFlags) != 0L) {
            BindingAdapters.setTextColor(tvRightPrompt, rightPromptColor);
        }
        if ((0x3020000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvScaleValue, scaleValueText);
        }
        if ((0x3000100L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvVisionValue, visionValueText);
        }
        if ((0x3040000L & dirtyFlags) != 0L) {
            BindingAdapters.setText(tvDoubleAbilityLimit, doubleAbilityLimitText);
        }
        // Both ability labels show the shared abilityLimit text. The double group's label uses
        // doubleAbilityLimit instead.
        if ((dirtyFlags & 0x3000020L) != 0L) {
            BindingAdapters.setText(tvAbilityLimit1, abilityLimitText);
            BindingAdapters.setText(tvAbilityLimit2, abilityLimitText);
        }
    }

    /**
     * Returns true while any bit is pending in either word. It reads under the same lock that executeBindings()
     * uses to clear them.
     */
    @Override
    public boolean hasPendingBindings() {
        // Any bit counts, including the model and listener bits, so a freshly built binding
        // reports pending work until its first pass runs.
        synchronized (this) {
            if (mDirtyFlags == 0L && mDirtyFlagsExt == 0L) {
                return false;
            }
            return true;
        }
    }

    /**
     * Called by the library when a registered field changes. localFieldId is the slot passed to
     * updateRegistration() in executeBindings(), and slot n sets bit 1 << n. For example, a change
     * to leftArchives, slot 11, sets 0x800. Returning true lets the library schedule a rebind,
     * while false leaves the flags unchanged. mDirtyFlagsExt is never touched here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean handled = true;
        switch (localFieldId) {
            case 0:
                // Only fieldId 0 counts as a change for this slot. Any other field id returns
                // false and marks nothing. The same rule holds in every case below.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 1L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 4L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 8L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 12:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 13:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 14:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 15:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x8000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 16:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x10000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 17:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 18:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x40000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 19:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x80000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 20:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x100000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 21:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 22:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x400000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            case 23:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x800000L;
                    }
                } else {
                    handled = false;
                }
                return handled;
            // Slots above 23 are never registered by executeBindings(), so they fall through here
            // and are ignored.
            default:
                return false;
        }
    }

    /**
     * Forces a full refresh: the listener bit is in every mask, so the next pass recomputes and
     * rewrites every view and re-attaches all four click listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The word is assigned rather than ORed, so bits that were already pending are
            // dropped. No update is lost, because the listener bit alone already makes every
            // section and setter run.
            mDirtyFlags = 33554432L;
        }
        requestRebind();
    }
}
