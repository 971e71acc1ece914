package app.report;

import app.rx.core.CallbackSubscriber;
import app.util.ToastUtils;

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
        ToastUtils.showOrResource(msg, 2131755264);
    }

    @Override
    public void handleNext(BaseResponse<VisionBean> response) {
        // On success the fetched data replaces viewModel.visionBean and a confirmation toast
        // shows. On failure the old value stays and the server message is toasted.
        if (response.success) {
            this.viewModel.visionBean = response.result;
            ToastUtils.showShortResId(2131755265);
        } else {
            ToastUtils.showOrResource(response.message, 2131755264);
        }
    }

}
