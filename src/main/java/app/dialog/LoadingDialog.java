/*
 * Shows a centered loading layout over a lightly dimmed screen. Touches outside do not close it,
 * but the back key does, so it can be cancelled without the caller dismissing it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.caldavan.cpm.R;

/**
 * 加载中提示框
 */

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        setContentView(dialogView);

        setCanceledOnTouchOutside(false);
        setCancelable(true);

        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0.1f);
    }
}
