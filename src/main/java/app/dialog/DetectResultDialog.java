/*
 * Lets the user confirm a result for the right eye, the left eye and both eyes before a report is
 * built. For each row, the constructor styles a status label from config. Status 1 shows a success
 * label, and status 0 shows a disabled label and disables that row's buttons. Each row's buttons
 * get toggle handlers that store the picked index. Confirm goes to ReportButtonListener and close
 * goes to StopDetectClickListener, and neither back nor an outside touch closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.util.AppContextHolder;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.ReportConfig;

public class DetectResultDialog extends Dialog {
    /**
     * Index of the picked button in the right group, or -1 when none is picked; leftChoice and
     * douChoice do the same for the left and double groups.
     */
    public int rightChoice = -1;
    public int leftChoice = -1;
    public int douChoice = -1;

    public Context context;
    public ReportCallback callback;
    public ReportConfig config;

    /**
     * Declares no methods. ReportButtonListener and StopDetectClickListener cast it to
     * DetectActivity.ResultCallback, so any other implementation fails with ClassCastException on
     * those clicks.
     */
    public interface ReportCallback {
    }

    public DetectResultDialog(Context context, ReportCallback callback, ReportConfig config) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.callback = callback;
        this.config = config;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_detect_result, null);
        setContentView(contentView);

        if (this.config.rightStatus == 1) {
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setText(AppContextHolder.getString(R.string.label_view_complete));
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setTextColor(AppContextHolder.getColor(R.color.colorSuccess));
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_success));
        } else if (this.config.rightStatus == 0) {
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setText(AppContextHolder.getString(R.string.label_status_undetectable));
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setTextColor(AppContextHolder.getColor(R.color.textDisabled));
            ((TextView) contentView.findViewById(R.id.tv_right_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_disabled));

            // Disables every button in this row so that no result can be picked for it.
            RadioGroup rgp = contentView.findViewById(R.id.rgp_right_confirm);
            disableGroup(rgp);
        }

        if (this.config.leftStatus == 1) {
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setText(AppContextHolder.getString(R.string.label_view_complete));
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setTextColor(AppContextHolder.getColor(R.color.colorSuccess));
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_success));
        } else if (this.config.leftStatus == 0) {
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setText(AppContextHolder.getString(R.string.label_status_undetectable));
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setTextColor(AppContextHolder.getColor(R.color.textDisabled));
            ((TextView) contentView.findViewById(R.id.tv_left_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_disabled));

            RadioGroup rgp = contentView.findViewById(R.id.rgp_left_confirm);
            disableGroup(rgp);
        }

        if (this.config.douStatus == 1) {
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setText(AppContextHolder.getString(R.string.label_view_complete));
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setTextColor(AppContextHolder.getColor(R.color.colorSuccess));
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_success));
        } else if (this.config.douStatus == 0) {
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setText(AppContextHolder.getString(R.string.label_status_undetectable));
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setTextColor(AppContextHolder.getColor(R.color.textDisabled));
            ((TextView) contentView.findViewById(R.id.tv_double_cf)).setBackground(AppContextHolder.getDrawable(R.drawable.bg_label_disabled));

            RadioGroup rgp = contentView.findViewById(R.id.rgp_double_confirm);
            disableGroup(rgp);
        }

        // The numbers 1, 2 and 3 select which field a row writes to: rightChoice, leftChoice or
        // douChoice.
        bindChoice(contentView.findViewById(R.id.rgp_right_confirm), 1);
        bindChoice(contentView.findViewById(R.id.rgp_left_confirm), 2);
        bindChoice(contentView.findViewById(R.id.rgp_double_confirm), 3);

        // The inflated view is passed along so the listener can read which radio buttons are
        // checked.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new ReportButtonListener(this, contentView));
        contentView.findViewById(R.id.iv_close).setOnClickListener(new StopDetectClickListener(this));

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Disables only the direct children; the group itself stays enabled.
     */
    public final void disableGroup(RadioGroup rgp) {
        for(int i = 0; i < rgp.getChildCount(); i++){
            rgp.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Makes a row behave like radio buttons that can also be unchecked. For example, clicking
     * index 1 once checks it and stores 1, and clicking it again unchecks it and stores -1. Every
     * direct child must be a RadioButton, or the cast throws.
     */
    public final void bindChoice(RadioGroup group, int choice) {
        for(int i = 0; i < group.getChildCount(); i++){
            final RadioButton button = (RadioButton) group.getChildAt(i);
            final int index = i;
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing the whole group first means no earlier button stays checked when a
                    // different one is clicked.
                    group.clearCheck();
                    switch (choice) {
                        case 1: {
                            if (rightChoice == index) {
                                button.setChecked(false);
                                rightChoice = -1;
                            } else {
                                button.setChecked(true);
                                rightChoice = index;
                            }
                            break;
                        }
                        case 2: {
                            if (leftChoice == index) {
                                button.setChecked(false);
                                leftChoice = -1;
                            } else {
                                button.setChecked(true);
                                leftChoice = index;
                            }
                            break;
                        }
                        case 3: {
                            if (douChoice == index) {
                                button.setChecked(false);
                                douChoice = -1;
                            } else {
                                button.setChecked(true);
                                douChoice = index;
                            }
                            break;
                        }
                    }
                }
            });
        }
    }
}
