/*
 * A TimerTask that dismisses MainActivity's connect dialog when it runs, and does nothing if that
 * dialog is null or already hidden.
 */
package app.main;

import com.caldavan.cpm.module.main.MainActivity;

import java.util.TimerTask;

public class DialogDismissTask extends TimerTask {

    public final MainActivity mainActivity;

    public DialogDismissTask(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        if (mainActivity.connectDialog != null && mainActivity.connectDialog.isShowing()) {
            mainActivity.connectDialog.dismiss();
        }
    }
}
