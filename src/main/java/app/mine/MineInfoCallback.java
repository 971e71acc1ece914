/*
 * Fills the MineViewModel display fields from a user-info response. On success it formats the unit
 * name and phone into the header title and subtitle through string resources, and it decodes the
 * Base64 queueCode into the QR code bitmap. Failures and errors show a toast with the message and
 * the info-failed string.
 */
package app.mine;

import app.codec.Base64Utils;

import app.rx.core.CallbackSubscriber;
import app.util.Logger;
import app.util.AppContextHolder;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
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
        ToastUtils.showOrResource(msg, R.string.tip_info_failed);
    }

    @Override
    public void handleNext(BaseResponse<MineInfo> response) {
        if (response.succeed()) {
            // A succeeding response must carry a non-null result, because this line and the three
            // below read its fields directly.
            Logger.log(response.result.toString());
            viewModel.headerTitle.set(AppContextHolder.getString(R.string.fmt_unit_name, response.result.unitName));
            viewModel.subtitle.set(AppContextHolder.getString(R.string.fmt_phone, response.result.phone));
            // queueCode holds a Base64 string. Base64Utils.decodeBitmap turns it into the image
            // that is set on qrCodeBitmap.
            viewModel.qrCodeBitmap.set(Base64Utils.decodeBitmap(response.result.queueCode));
        } else {
            ToastUtils.showOrResource(response.message, R.string.tip_info_failed);
        }
    }

}
