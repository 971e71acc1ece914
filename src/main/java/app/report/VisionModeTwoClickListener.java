/*
 * Click listener that opens dialog type 2 through the static VisionActivity.showVisionDialog. The
 * clicked view is ignored, and it behaves the same as VisionModeTwoAltClickListener.
 */
package app.report;

import android.view.View;

import com.caldavan.cpm.module.report.VisionActivity;

public class VisionModeTwoClickListener implements View.OnClickListener {

    public final VisionActivity activity;

    public VisionModeTwoClickListener(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VisionActivity.showVisionDialog(activity, 2);
    }

}
