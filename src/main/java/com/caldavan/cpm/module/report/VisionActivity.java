/*
 * Shows a vision record form and saves what is entered. onCreate wires the buttons, a month
 * spinner and click listeners on four sight fields, then waits for a sticky HandleBean event that
 * stores the record context and, when its flagValue is 1 or 3, fills every control from the
 * carried VisionBean. showVisionDialog opens a bottom wheel dialog prefilled from one pair of
 * sight fields. submit reads the same controls back, checks each non-empty field, builds a fresh
 * VisionBean, and by flagValue either writes it to the local greenDAO session and closes, or posts
 * it through ApiClient with VisionSaveCallback taking the reply. The recheckCycle and handleBean
 * fields are the state shared by the listeners, the observer and submit.
 */
package com.caldavan.cpm.module.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import androidx.lifecycle.Observer;

import com.caldavan.cpm.R;
import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.bean.HandleBean;
import app.option.DisplayOptions;
import app.dialog.WheelDialog;
import com.caldavan.cpm.common.widget.MyTitleBar;
import app.database.DatabaseManager;
import com.caldavan.cpm.database.entity.VisionBean;
import app.binding.FormBaseBinding;
import app.net.ApiClient;
import app.presenter.ActivityPresenter;
import com.calnevio.base.frame.mvvm.BaseViewModel;
import app.rx.core.ScheduledTransformer;
import app.report.VisionDialogListener;
import app.report.VisionEventListener;
import app.report.VisionModeOneAltClickListener;
import app.report.VisionModeOneClickListener;
import app.report.VisionModeTwoAltClickListener;
import app.report.VisionModeTwoClickListener;
import app.report.VisionSaveCallback;
import app.report.VisionSpinnerListener;
import app.util.ClickUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.greenrobot.greendao.AbstractDaoSession;

/**
 * 视力
 */
public class VisionActivity extends AnBaseActivity<FormBaseBinding, BaseViewModel> {

    // 复查周期，由下拉框选择
    public Integer recheckCycle = null;
    /**
     * Set only by the sticky event observer in onCreate. Its flagValue decides both whether the
     * form is prefilled and where submit saves, and its data supplies the ids that submit copies,
     * so submit needs an event to have arrived before it runs.
     */
    public HandleBean<VisionBean> handleBean = null;

    // type 1：裸眼视力，type 2：矫正视力
    public static void showVisionDialog(VisionActivity activity, int type) {
        // The dialog listener gets the same type, so the listener and the prefill below agree on
        // which pair of fields is being edited.
        WheelDialog dialog = new WheelDialog(activity, new VisionDialogListener(activity, type));
        // The dialog sits at the bottom, and with both cancel flags false it can't be closed by a
        // touch outside or by the back key.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // Type 1 prefills from etOdSc and etOsSc, type 2 from etOdCc and etOsCc, each as trimmed
        // text. Any other type shows the dialog without calling setValues.
        if (type == 1) {
            dialog.setValues("\u88f8\u773c\u89c6\u529b", activity.getText(activity.binding.etOdSc), activity.getText(activity.binding.etOsSc));
        } else if (type == 2) {
            dialog.setValues("\u77eb\u6b63\u89c6\u529b", activity.getText(activity.binding.etOdCc), activity.getText(activity.binding.etOsCc));
        }
        // Layout params are changed after show() and written back with setAttributes, making the
        // window width the screen width minus dp2px(activity, 0).
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(activity) - ScreenUtils.dp2px(activity, 0);
        dialog.getWindow().setAttributes(attributes);
    }

    @Override
    public MyTitleBar getTitleBar() {
        return binding.titleBar;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Back closes the screen without saving anything; only the save button reaches submit.
        binding.btnBack.setOnClickListener(view -> finish());
        binding.btnSave.setOnClickListener(view -> submit());
        // The spinner lists DisplayOptions.months. The restore code below passes a stored
        // recheckCycle straight to setSelection, so a stored cycle value and a spinner position
        // use the same numbering.
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, DisplayOptions.months);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spRecheckCycle.setAdapter(adapter);
        binding.spRecheckCycle.setOnItemSelectedListener(new VisionSpinnerListener(this));
        binding.etOdSc.setOnClickListener(new VisionModeOneClickListener(this));
        binding.etOsSc.setOnClickListener(new VisionModeOneAltClickListener(this));
        binding.etOdCc.setOnClickListener(new VisionModeTwoClickListener(this));
        binding.etOsCc.setOnClickListener(new VisionModeTwoAltClickListener(this));
        // observeSticky also delivers the last event posted before this activity existed, so a
        // caller can post the HandleBean and then start the screen. A later event replaces
        // handleBean and refills the form again.
        LiveEventBus.get("EVENT_HANDLE_BEAN_VISION", HandleBean.class).observeSticky(this, new Observer<HandleBean>() {
            @Override
            public void onChanged(HandleBean bean) {
                VisionActivity.this.handleBean = bean;
                // Flags 1 and 3 carry an existing record to show. submit then saves flag 1 locally
                // and flag 3 through the API; flags 0 and 2 start from an empty form.
                int flagValue = bean.flagValue;
                // 回显已有数据
                if (flagValue == 1 || flagValue == 3) {
                    VisionActivity activity = VisionActivity.this;
                    VisionBean data = activity.handleBean.data;
                    // formatFloat and formatInteger turn a null field into "", so missing values
                    // leave their box empty instead of showing "null".
                    activity.binding.etOdSc.setText(activity.formatFloat(data.getOdSc()));
                    activity.binding.etOdCc.setText(activity.formatFloat(data.getOdCc()));
                    activity.binding.etOdDs.setText(activity.formatFloat(data.getOdDs()));
                    activity.binding.etOdDc.setText(activity.formatFloat(data.getOdDc()));
                    activity.binding.etOdAx.setText(activity.formatInteger(data.getOdAx()));
                    activity.binding.etOdOa.setText(activity.formatFloat(data.getOdOa()));
                    activity.binding.etOsSc.setText(activity.formatFloat(data.getOsSc()));
                    activity.binding.etOsCc.setText(activity.formatFloat(data.getOsCc()));
                    activity.binding.etOsDs.setText(activity.formatFloat(data.getOsDs()));
                    activity.binding.etOsDc.setText(activity.formatFloat(data.getOsDc()));
                    activity.binding.etOsAx.setText(activity.formatInteger(data.getOsAx()));
                    activity.binding.etOsOa.setText(activity.formatFloat(data.getOsOa()));
                    activity.binding.etPd.setText(activity.formatInteger(data.getPd()));
                    // Each value from 0 to 5 checks the matching radio button. Null, or any value
                    // outside 0 to 5, leaves all six as they are.
                    Integer eyePosition = data.getEyePosition();
                    if (eyePosition != null) {
                        if (eyePosition.intValue() == 0) {
                            activity.binding.rbEyePosition0.setChecked(true);
                        }
                        if (eyePosition.intValue() == 1) {
                            activity.binding.rbEyePosition1.setChecked(true);
                        }
                        if (eyePosition.intValue() == 2) {
                            activity.binding.rbEyePosition2.setChecked(true);
                        }
                        if (eyePosition.intValue() == 3) {
                            activity.binding.rbEyePosition3.setChecked(true);
                        }
                        if (eyePosition.intValue() == 4) {
                            activity.binding.rbEyePosition4.setChecked(true);
                        }
                        if (eyePosition.intValue() == 5) {
                            activity.binding.rbEyePosition5.setChecked(true);
                        }
                    }
                    // dealMode is matched by substring against the same labels submit joins with
                    // commas, so each contained label ticks its box no matter its order or
                    // separator.
                    String dealMode = data.getDealMode();
                    if (!TextUtils.isEmpty(dealMode)) {
                        if (dealMode.contains("\u666e\u901a\u6846\u67b6\u955c")) {
                            activity.binding.cbNormalFrame.setChecked(true);
                        }
                        if (dealMode.contains("\u529f\u80fd\u6846\u67b6\u955c")) {
                            activity.binding.cbFunctionalFrame.setChecked(true);
                        }
                        if (dealMode.contains("\u89d2\u819c\u5851\u5f62\u955c")) {
                            activity.binding.cbOrthoK.setChecked(true);
                        }
                        if (dealMode.contains("RGP")) {
                            activity.binding.cbRgp.setChecked(true);
                        }
                        if (dealMode.contains("\u963f\u6258\u54c1")) {
                            activity.binding.cbAtropine.setChecked(true);
                        }
                        if (dealMode.contains("\u88f8\u773c\u8bad\u7ec3")) {
                            activity.binding.cbNakedEyeTraining.setChecked(true);
                        }
                        if (dealMode.contains("\u7ffb\u8f6c\u955c\u77eb\u6b63\u8bad\u7ec3")) {
                            activity.binding.cbFlipperTraining.setChecked(true);
                        }
                        if (dealMode.contains("\u89c6\u89c9\u8bad\u7ec3")) {
                            activity.binding.cbVisualTraining.setChecked(true);
                        }
                        if (dealMode.contains("\u659c\u89c6\u672f\u540e")) {
                            activity.binding.cbStrabismusSurgery.setChecked(true);
                        }
                        if (dealMode.contains("\u5176\u4ed6")) {
                            activity.binding.cbOther.setChecked(true);
                        }
                    }
                    // Only a trainMode of exactly 1 ticks the box; null or any other value leaves
                    // it unticked.
                    if (data.getTrainMode() != null && data.getTrainMode().intValue() == 1) {
                        activity.binding.cbTrainMode.setChecked(true);
                    }
                    // A stored cycle of 0 or null is skipped, leaving the spinner on its default
                    // position. This mirrors submit, which never stores a 0 cycle.
                    if (data.getRecheckCycle() != null && data.getRecheckCycle().intValue() != 0) {
                        activity.binding.spRecheckCycle.setSelection(data.getRecheckCycle().intValue());
                    }
                    activity.binding.etRemark.setText(data.getRemark());
                }
            }
        });
        // The keyboard listener is handed to a new ActivityPresenter built on this activity. The
        // presenter is not kept in a field here.
        VisionEventListener keyboardChangeListener = new VisionEventListener(this);
        new ActivityPresenter(this).onSoftKeyBoardChangeListener = keyboardChangeListener;
    }

    /**
     * Null gives "", and any other value gives String.valueOf, so 4.8F becomes "4.8" and 0.1F
     * becomes "0.1".
     */
    public final String formatFloat(Float value) {
        try {
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null gives "", otherwise the decimal text, so 90 becomes "90".
     */
    public final String formatInteger(Integer value) {
        try {
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Trimming means a box holding only spaces reads as "", and submit's isEmpty checks then treat
     * it as not filled in.
     */
    public final String getText(EditText text) {
        return text.getText().toString().trim();
    }

    /**
     * Float.valueOf throws NumberFormatException for text like "abc" or "". submit only calls this
     * on non-empty text and turns the exception into an error toast.
     */
    public final Float getFloat(EditText text) {
        return Float.valueOf(getText(text));
    }

    /**
     * Integer.valueOf accepts whole numbers only, so "12.5" throws here and gets the parse error
     * toast in submit.
     */
    public final Integer getInteger(EditText text) {
        return Integer.valueOf(getText(text));
    }

    /**
     * Builds a new VisionBean rather than editing handleBean.data, copying across only the three
     * ids. Fields are checked in a fixed order, and the first bad one shows a toast and returns,
     * so nothing is saved until every filled field passes.
     */
    public final void submit() {
        // When ClickUtils reports a fast repeat click, the tap does nothing, so one save cannot
        // run twice in quick succession.
        if (ClickUtils.isFastClick()) {
            return;
        }
        VisionBean bean = new VisionBean();
        bean.setArchivesId(handleBean.data.getArchivesId());
        bean.setChildId(handleBean.data.getChildId());
        bean.setQueueId(handleBean.data.getQueueId());
        // An empty sight box is skipped and its bean field stays unset. Non-numeric text stops the
        // save with a parse error toast. Sight values have no range check.
        if (!TextUtils.isEmpty(getText(binding.etOdSc))) {
            try {
                bean.setOdSc(getFloat(binding.etOdSc));
            } catch (Exception e) {
                ToastUtils.show("\u88f8\u773c\u89c6\u529b\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOdCc))) {
            try {
                bean.setOdCc(getFloat(binding.etOdCc));
            } catch (Exception e) {
                ToastUtils.show("\u77eb\u6b63\u89c6\u529b\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // The two lens-power fields accept -20 to 20 inclusive, so -20.0 passes and 20.5 shows the
        // out-of-range toast and returns before the setter runs.
        if (!TextUtils.isEmpty(getText(binding.etOdDs))) {
            try {
                Float value = getFloat(binding.etOdDs);
                if (value > 20.0F || value < -20.0F) {
                    ToastUtils.show("\u7403\u955c\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff08-20\u81f320\uff09", 0);
                    return;
                }
                bean.setOdDs(value);
            } catch (Exception e) {
                ToastUtils.show("\u7403\u955c\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOdDc))) {
            try {
                Float value = getFloat(binding.etOdDc);
                if (value > 20.0F || value < -20.0F) {
                    ToastUtils.show("\u67f1\u955c\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff08-20\u81f320\uff09", 0);
                    return;
                }
                bean.setOdDc(value);
            } catch (Exception e) {
                ToastUtils.show("\u67f1\u955c\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // The axis must be a whole number from 0 to 180 inclusive. For example, "180" is stored,
        // "181" gives the range toast, and "90.5" gives the parse toast.
        if (!TextUtils.isEmpty(getText(binding.etOdAx))) {
            try {
                Integer value = getInteger(binding.etOdAx);
                if (value.intValue() > 180 || value.intValue() < 0) {
                    ToastUtils.show("\u8f74\u5411\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff080\u81f3180\uff09", 0);
                    return;
                }
                bean.setOdAx(value);
            } catch (Exception e) {
                ToastUtils.show("\u8f74\u5411\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // This field accepts 16 to 39 inclusive. For example, 24.5 is stored and 15.9 gives the
        // range toast.
        if (!TextUtils.isEmpty(getText(binding.etOdOa))) {
            try {
                Float value = getFloat(binding.etOdOa);
                if (value > 39.0F || value < 16.0F) {
                    ToastUtils.show("\u773c\u8f74\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff0816\u81f339\uff09", 0);
                    return;
                }
                bean.setOdOa(value);
            } catch (Exception e) {
                ToastUtils.show("\u773c\u8f74\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // The second eye's fields repeat the first eye's rules, ranges and toast texts, so a toast
        // alone doesn't show which eye failed.
        if (!TextUtils.isEmpty(getText(binding.etOsSc))) {
            try {
                bean.setOsSc(getFloat(binding.etOsSc));
            } catch (Exception e) {
                ToastUtils.show("\u88f8\u773c\u89c6\u529b\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOsCc))) {
            try {
                bean.setOsCc(getFloat(binding.etOsCc));
            } catch (Exception e) {
                ToastUtils.show("\u77eb\u6b63\u89c6\u529b\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOsDs))) {
            try {
                Float value = getFloat(binding.etOsDs);
                if (value > 20.0F || value < -20.0F) {
                    ToastUtils.show("\u7403\u955c\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff08-20\u81f320\uff09", 0);
                    return;
                }
                bean.setOsDs(value);
            } catch (Exception e) {
                ToastUtils.show("\u7403\u955c\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOsDc))) {
            try {
                Float value = getFloat(binding.etOsDc);
                if (value > 20.0F || value < -20.0F) {
                    ToastUtils.show("\u67f1\u955c\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff08-20\u81f320\uff09", 0);
                    return;
                }
                bean.setOsDc(value);
            } catch (Exception e) {
                ToastUtils.show("\u67f1\u955c\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOsAx))) {
            try {
                Integer value = getInteger(binding.etOsAx);
                if (value.intValue() > 180 || value.intValue() < 0) {
                    ToastUtils.show("\u8f74\u5411\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff080\u81f3180\uff09", 0);
                    return;
                }
                bean.setOsAx(value);
            } catch (Exception e) {
                ToastUtils.show("\u8f74\u5411\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        if (!TextUtils.isEmpty(getText(binding.etOsOa))) {
            try {
                Float value = getFloat(binding.etOsOa);
                if (value > 39.0F || value < 16.0F) {
                    ToastUtils.show("\u773c\u8f74\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff0816\u81f339\uff09", 0);
                    return;
                }
                bean.setOsOa(value);
            } catch (Exception e) {
                ToastUtils.show("\u773c\u8f74\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // This field must be a whole number from 40 to 80 inclusive. It is parsed once for the
        // check and again for the setter, and both parses give the same value.
        if (!TextUtils.isEmpty(getText(binding.etPd))) {
            try {
                Integer value = getInteger(binding.etPd);
                if (value.intValue() > 80 || value.intValue() < 40) {
                    ToastUtils.show("\u77b3\u8ddd\u8f93\u5165\u503c\u8d85\u51fa\u8303\u56f4\uff0840\u81f380\uff09", 0);
                    return;
                }
                // Same parse as the check above, so the stored value is the one just
                // range-checked.
                bean.setPd(getInteger(binding.etPd));
            } catch (Exception e) {
                ToastUtils.show("\u77b3\u8ddd\u8f93\u5165\u6709\u8bef", 0);
                return;
            }
        }
        // 后面选中的位置优先
        Integer position0 = binding.rbEyePosition0.isChecked() ? Integer.valueOf(0) : null;
        // Each step keeps the earlier result unless its own button is checked, so the
        // highest-numbered checked button wins. For example, with buttons 1 and 3 checked the
        // result is 3; with none checked it is null.
        Integer position1 = binding.rbEyePosition1.isChecked() ? Integer.valueOf(1) : position0;
        Integer position2 = binding.rbEyePosition2.isChecked() ? Integer.valueOf(2) : position1;
        Integer position3 = binding.rbEyePosition3.isChecked() ? Integer.valueOf(3) : position2;
        Integer position4 = binding.rbEyePosition4.isChecked() ? Integer.valueOf(4) : position3;
        bean.setEyePosition(binding.rbEyePosition5.isChecked() ? Integer.valueOf(5) : position4);
        // Every checked label is appended with a trailing separator, in checkbox order, giving the
        // same layout the restore code searches.
        StringBuilder builder = new StringBuilder();
        if (binding.cbNormalFrame.isChecked()) {
            builder.append("\u666e\u901a\u6846\u67b6\u955c");
            builder.append(",");
        }
        if (binding.cbFunctionalFrame.isChecked()) {
            builder.append("\u529f\u80fd\u6846\u67b6\u955c");
            builder.append(",");
        }
        if (binding.cbOrthoK.isChecked()) {
            builder.append("\u89d2\u819c\u5851\u5f62\u955c");
            builder.append(",");
        }
        if (binding.cbRgp.isChecked()) {
            builder.append("RGP");
            builder.append(",");
        }
        if (binding.cbAtropine.isChecked()) {
            builder.append("\u963f\u6258\u54c1");
            builder.append(",");
        }
        if (binding.cbNakedEyeTraining.isChecked()) {
            builder.append("\u88f8\u773c\u8bad\u7ec3");
            builder.append(",");
        }
        if (binding.cbFlipperTraining.isChecked()) {
            builder.append("\u7ffb\u8f6c\u955c\u77eb\u6b63\u8bad\u7ec3");
            builder.append(",");
        }
        if (binding.cbVisualTraining.isChecked()) {
            builder.append("\u89c6\u89c9\u8bad\u7ec3");
            builder.append(",");
        }
        if (binding.cbStrabismusSurgery.isChecked()) {
            builder.append("\u659c\u89c6\u672f\u540e");
            builder.append(",");
        }
        // The last label ends with "." instead of ",", but the trim below removes whatever single
        // character ends the string, so either way no separator is left.
        if (binding.cbOther.isChecked()) {
            builder.append("\u5176\u4ed6");
            builder.append(".");
        }
        String dealMode = builder.toString();
        // With nothing checked dealMode stays null. Otherwise one trailing character is cut; for
        // example, two labels A and B give "A,B," and are stored as "A,B".
        if (TextUtils.isEmpty(dealMode)) {
            bean.setDealMode(null);
        } else {
            // 去掉末尾的分隔符
            bean.setDealMode(dealMode.substring(0, dealMode.length() - 1));
        }
        // Training mode is stored as 1 only when ticked; an unticked box leaves the field unset,
        // not 0.
        if (binding.cbTrainMode.isChecked()) {
            bean.setTrainMode(1);
        }
        // The value comes from the spinner listener. Null or 0 leaves the bean's cycle unset,
        // matching the restore code, which skips 0.
        Integer recheckCycle = this.recheckCycle;
        if (recheckCycle != null && recheckCycle.intValue() != 0) {
            bean.setRecheckCycle(this.recheckCycle);
        }
        // A remark that is empty after trimming stays unset. Otherwise the trimmed text is stored.
        if (!TextUtils.isEmpty(getText(binding.etRemark))) {
            bean.setRemark(getText(binding.etRemark));
        }
        // Example: flag 0 or 1 writes the record to the local session, while flag 2 or 3 posts it
        // through ApiClient.
        int flagValue = handleBean.flagValue;
        // flagValue 为 0 或 1 时保存到本地数据库，否则通过接口提交
        if (flagValue != 0 && flagValue != 1) {
            // The id is cleared before the bean is sent to the server.
            bean.setId(null);
            // The result and any closing of the screen on this path are handled by
            // VisionSaveCallback, not here.
            ApiClient.getInstance().saveVision(bean).compose(new ScheduledTransformer<>()).subscribe(new VisionSaveCallback(this));
        } else {
            // If the session is null, nothing is written, but the saved toast still shows and the
            // screen still closes.
            if (DatabaseManager.Holder.INSTANCE.getSession() != null) {
                AbstractDaoSession session = DatabaseManager.Holder.INSTANCE.getSession();
                // greenDAO insertOrReplace adds a row, or overwrites the row that has the same
                // key.
                session.insertOrReplace(bean);
            }
            // On the local path, the toast and finish run right after the write, with no callback.
            ToastUtils.showResId(R.string.tip_vision_saved);
            finish();
        }
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_vision;
    }

    @Override
    public int getVariableId() {
        return 8;
    }
}
