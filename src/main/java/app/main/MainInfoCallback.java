/*
 * Handles the response to a request for the user's own info. On success it stores the result in
 * the SessionHolder singleton's mineInfo field. On failure or error it passes the message and the
 * info-failed string resource to ToastUtils.showOrResource.
 */
package app.main;

import app.rx.core.CallbackSubscriber;
import app.ui.click.SessionHolder;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.module.main.MainViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class MainInfoCallback extends CallbackSubscriber<BaseResponse<MineInfo>> {

    public MainInfoCallback(MainViewModel viewModel) {
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showOrResource(msg, R.string.tip_info_failed);
    }

    @Override
    public void handleNext(BaseResponse<MineInfo> response) {
        if (response.succeed()) {
            // The result is shared through the singleton and not through a view model, so any code
            // that reads SessionHolder sees this value.
            SessionHolder.getInstance().mineInfo = response.result;
        } else {
            ToastUtils.showOrResource(response.message, R.string.tip_info_failed);
        }
    }

}
