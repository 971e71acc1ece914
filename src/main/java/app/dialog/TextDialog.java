/*
 * Shows one message in a centered, lightly dimmed dialog that closes on back but not on an outside
 * touch. messageView stays public, so callers can replace the text after construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.caldavan.cpm.R;

/**
 * 弹窗
 */
public class TextDialog extends Dialog {
    public TextView messageView;

    public TextDialog(Context context, String message) {
        super(context, R.style.CustomDialog);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_bind_progress, null);
        setContentView(contentView);

        messageView = contentView.findViewById(R.id.tv_bind_result);
        messageView.setText(message);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(true);
        this.getWindow().setGravity(Gravity.CENTER);
        this.getWindow().setDimAmount(0.1f);
    }
}
