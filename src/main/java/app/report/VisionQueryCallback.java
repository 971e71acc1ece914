/*
 * Handles a vision response for the report screen. On success it stores the result in
 * ReportViewModel.visionBean and shows the vision-saved toast. On failure or error it shows the
 * message with the vision-failed string.
 */
package app.report;

import app.rx.core.CallbackSubscriber;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.database.entity.VisionBean;
import com.caldavan.cpm.module.report.ReportViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class VisionQueryCallback extends CallbackSubscriber<BaseResponse<VisionBean>> {

    public final ReportViewModel viewModel;

    public VisionQueryCallback(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showOrResource(msg, R.string.tip_vision_failed);
    }

    @Override
    public void handleNext(BaseResponse<VisionBean> response) {
        // The branch depends on the success field. The result is stored as received, so a null
        // result replaces any earlier visionBean.
        if (response.success) {
            this.viewModel.visionBean = response.result;
            ToastUtils.showShortResId(R.string.tip_vision_saved);
        } else {
            ToastUtils.showOrResource(response.message, R.string.tip_vision_failed);
        }
    }

}
