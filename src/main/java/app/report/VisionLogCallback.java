/*
 * Receives a vision-record response for the report screen. When the success field is set, it
 * stores the result in ReportViewModel.visionBean.
 */
package app.report;

import app.rx.core.CallbackSubscriber;
import app.util.Logger;
import app.util.text.StringUtils;

import com.caldavan.cpm.database.entity.VisionBean;
import com.caldavan.cpm.module.report.ReportViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class VisionLogCallback extends CallbackSubscriber<BaseResponse<VisionBean>> {

    public final ReportViewModel viewModel;

    public VisionLogCallback(ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Left empty, so a failed request shows nothing to the user.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void handleNext(BaseResponse<VisionBean> response) {
        if (response.success) {
            this.viewModel.visionBean = response.result;
        }
        // Runs after the success check for every response, so failed responses are logged too,
        // with a fixed prefix and their toString.
        Logger.log(StringUtils.newBuilder("查询视觉档案：").append(response.toString()).toString());
    }

}
