/*
 * Completes a vision save started from VisionActivity. On success it shows the vision-saved toast
 * and closes the activity. On failure or error it shows the message with the vision-failed string
 * and leaves the activity open.
 */
package app.report;

import app.rx.core.CallbackSubscriber;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.database.entity.VisionBean;
import com.caldavan.cpm.module.report.VisionActivity;
import com.calnevio.base.net.http.BaseResponse;

public class VisionSaveCallback extends CallbackSubscriber<BaseResponse<VisionBean>> {

    public final VisionActivity activity;

    public VisionSaveCallback(VisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showOrResource(msg, R.string.tip_vision_failed);
    }

    @Override
    public void handleNext(BaseResponse<VisionBean> response) {
        if (response.success) {
            ToastUtils.showShortResId(R.string.tip_vision_saved);
            // Finishing only on success keeps the entered values on screen after a failed save.
            this.activity.finish();
        } else {
            ToastUtils.showOrResource(response.message, R.string.tip_vision_failed);
        }
    }

}
