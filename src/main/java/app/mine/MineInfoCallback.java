package app.mine;

import app.codec.Base64Utils;

import app.rx.core.CallbackSubscriber;
import app.util.Logger;
import app.util.AppContextHolder;
import app.util.ToastUtils;

import com.caldavan.cpm.bean.MineInfo;
import com.caldavan.cpm.module.mine.MineViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class MineInfoCallback extends CallbackSubscriber<BaseResponse<MineInfo>> {

    public final MineViewModel viewModel;

    public MineInfoCallback(MineViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void showError(String msg) {
        ToastUtils.showOrResource(msg, 2131755143);
    }

    @Override
    public void handleNext(BaseResponse<MineInfo> response) {
        // On success result is read without a null check, so a succeeded response must carry a
        // MineInfo.
        if (response.succeed()) {
            Logger.log(response.result.toString());
            // Unit name and phone are each formatted into their own string resource to fill the
            // header and subtitle.
            viewModel.headerTitle.set(AppContextHolder.getString(2131755243, response.result.unitName));
            viewModel.subtitle.set(AppContextHolder.getString(2131755244, response.result.phone));
            // The QR bitmap is derived from queueCode.
            viewModel.qrCodeBitmap.set(Base64Utils.decodeBitmap(response.result.queueCode));
        } else {
            ToastUtils.showOrResource(response.message, 2131755143);
        }
    }

}
