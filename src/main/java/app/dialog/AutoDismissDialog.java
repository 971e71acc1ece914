/*
 * Shows a short message in a centered, lightly dimmed dialog and closes it by itself about one
 * second later. The constructor inflates the layout and sets the text. The static show method
 * builds one instance, displays it and schedules its dismissal. It returns the instance, so a
 * caller can still dismiss it early. The user can also close it with the back key or a touch
 * outside.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.Logger;

import com.caldavan.cpm.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 提示弹窗
 */

public class AutoDismissDialog extends Dialog {

    public AutoDismissDialog(Context context, String message) {
        super(context, R.style.CustomDialog);

        // Inflated without a parent, because setContentView attaches the view to the dialog
        // window.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_auto_dismiss, null);

        setContentView(dialogView);

        TextView messageView = dialogView.findViewById(R.id.tv_desc);
        messageView.setText(message);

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

        // Emits one value after a one-second delay and dismisses the dialog on that emission. An
        // exception from dismiss is printed, and an error from the stream is logged rather than
        // thrown.
        Observable.just(0L).delay(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) {
                        try {
                            if (context != null) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> Logger.log("getTipRemindDialog : " + throwable));

        return dialog;
    }
}
