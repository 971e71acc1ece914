/*
 * WheelDialog picker listener bound to a VisionActivity and an int dialog type, both fixed at
 * construction. It declares no methods of its own.
 */
package app.report;

import app.dialog.WheelDialog;

import com.caldavan.cpm.module.report.VisionActivity;

public class VisionDialogListener implements WheelDialog.PickerListener {

    public final VisionActivity activity;
    public final int type;

    public VisionDialogListener(VisionActivity activity, int dialogType) {
        this.activity = activity;
        this.type = dialogType;
    }
}
