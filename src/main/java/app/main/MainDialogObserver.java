/*
 * Maps integer codes to actions on MainActivity. Code 1 shows the device-not-bound dialog and 2
 * starts Bluetooth listening. Codes 3 and 4 close the connect dialog, then either open the detect
 * screen or warn that no device was found. Code 5 closes the menu and tip dialogs. Other codes do
 * nothing.
 */
package app.main;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.click.SessionHolder;
import app.util.DateUtils;
import app.util.ToastUtils;

import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.MainActivity;

public class MainDialogObserver implements Observer<Integer> {

    public final MainActivity mainActivity;

    public MainDialogObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onChanged(Integer dialogCode) {
        if (1 == dialogCode) {
            MainActivity.showDeviceNotBoundDialog(mainActivity);
        } else if (2 == dialogCode) {
            mainActivity.startBluetoothListening();
        } else if (3 == dialogCode) {
            // connectDialog may not exist yet, so it is checked before dismiss.
            if (mainActivity.connectDialog != null) {
                mainActivity.connectDialog.dismiss();
            }
            // CustomerItemListener stamps pendingCustomer when it starts a connection. The detect
            // screen opens only if that stamp passes the date check and a customer is stored.
            if (DateUtils.isWithinTwoMinutes(mainActivity.viewModel.pendingCustomer.longValue) && mainActivity.viewModel.pendingCustomer.data != null) {
                // As CustomerItemListener does for status 4, the customer is stored in
                // SessionHolder before DetectActivity opens.
                SessionHolder.getInstance().setCustomer(mainActivity.viewModel.pendingCustomer.data);
                mainActivity.openActivity(DetectActivity.class);
            }
        } else if (4 == dialogCode) {
            if (mainActivity.connectDialog != null) {
                mainActivity.connectDialog.dismiss();
            }
            ToastUtils.show("未扫描到设备，请确保翻转镜设备已开机", Toast.LENGTH_LONG);
        } else if (5 == dialogCode) {
            // Each dialog is dismissed only if it exists and is showing, so either may be absent.
            if (mainActivity.menuDialog != null && mainActivity.menuDialog.isShowing()) {
                mainActivity.menuDialog.dismiss();
            }
            if (mainActivity.tipDialog != null && mainActivity.tipDialog.isShowing()) {
                mainActivity.tipDialog.dismiss();
            }
        }
    }
}
