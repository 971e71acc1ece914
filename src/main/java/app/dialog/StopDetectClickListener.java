/*
 * Handles the close icon of DetectResultDialog. It dismisses the dialog and, when a callback is
 * set, casts it to DetectActivity.ResultCallback and switches the view model out of detecting. It
 * builds no record or report.
 */
package app.dialog;

import android.view.View;

import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.DetectActivity.ResultCallback;

public class StopDetectClickListener implements android.view.View.OnClickListener {
    public final DetectResultDialog dialog;

    public StopDetectClickListener(DetectResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();

        if (this.dialog.callback != null) {
            ResultCallback callback = (ResultCallback) this.dialog.callback;
            callback.activity.viewModel.setDetecting(false);
        }
    }
}
