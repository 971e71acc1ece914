/*
 * Click listener that opens dialog type 1 through the static VisionActivity.showVisionDialog. The
 * clicked view is ignored, and it behaves the same as VisionModeOneAltClickListener.
 */
package app.report;

import android.view.View;

import com.caldavan.cpm.module.report.VisionActivity;

public class VisionModeOneClickListener implements View.OnClickListener {

    public final VisionActivity activity;

    public VisionModeOneClickListener(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        VisionActivity.showVisionDialog(activity, 1);
    }
}
