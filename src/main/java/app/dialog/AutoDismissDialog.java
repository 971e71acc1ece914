package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.Logger;

import com.caldavan.cpm.R;

import d.a.a.b.e_2;
import d.a.a.b.i_2;
import d.a.a.e.c_2;
import d.a.a.i.a_2;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 提示弹窗
 */

public class AutoDismissDialog extends Dialog {

    public AutoDismissDialog(Context context, String message) {
        super(context, R.style.CustomDialog);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_dismiss, null);

        setContentView(dialogView);

        TextView messageView = dialogView.findViewById(R.id.tv_desc);
        messageView.setText(message);

        // Tapping outside or pressing back closes it before the timer does.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setDimAmount(0.25f);
    }

    /**
     * 显示弹窗, 1s后自动退出
     */
    public static AutoDismissDialog show(Context context, String message) {
        AutoDismissDialog dialog = new AutoDismissDialog(context, message);
        dialog.show();

        e_2<Long> source = e_2.i(0L);
        TimeUnit unit = TimeUnit.SECONDS;
        i_2 scheduler = a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        // A 1-second delay, matching the auto-close described above. Change both together.
        new d.a.a.f.e.b.e_2<>(source, 1L, unit, scheduler, false)
                .j(new c_2<Long>() {
                    @Override
                    public void a(Long aLong) {
                        try {
                            // Dismiss is skipped when context is null. Any exception from dismiss
                            // is printed, not rethrown.
                            if (context != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> Logger.log("getTipRemindDialog : " + throwable), d.a.a.f.b.a_2.c_4);

        // Returned already showing, so callers can dismiss it sooner.
        return dialog;
    }
}
