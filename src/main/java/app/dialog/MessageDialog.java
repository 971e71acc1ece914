/*
 * Shows a title and a message with a confirm button and a close icon, and reports which one was
 * pressed through ConfirmCallback. Each constructor sets the fields and then calls initView, which
 * reads them once. Changing the fields later therefore does not update the view. Neither back nor
 * an outside touch closes it, so the user has to press one of the two controls.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util.AppContextHolder;

import com.caldavan.cpm.R;

/**
 * 提示弹窗
 */

public class MessageDialog extends Dialog {
    /**
     * 回调接口
     */
    public interface ConfirmCallback {

        void onConfirm();

        void onCancel();
    }

    public Context context;

    public String title;

    public String message;

    public String buttonText;

    public ConfirmCallback listener;

    /**
     * Looks up both texts from string resources at construction. buttonText stays null, so the
     * layout's own confirm label is kept.
     */
    public MessageDialog(Context context, int titleResId, int messageResId, ConfirmCallback callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = AppContextHolder.getString(titleResId);
        this.message = AppContextHolder.getString(messageResId);
        this.listener = callback;

        initView();
    }

    public MessageDialog(Context context, String title, String message, ConfirmCallback callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = null;
        this.listener = callback;

        initView();
    }

    public MessageDialog(Context context, String title, String message, String confirmText, ConfirmCallback callback) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.buttonText = confirmText;
        this.listener = callback;

        initView();
    }

    /**
     * Must run after the fields are assigned, because it copies title, message and buttonText into
     * the inflated views.
     */
    public final void initView() {
        View dialogView = LayoutInflater.from(this.context).inflate(R.layout.dialog_confirm, null);

        setContentView(dialogView);

        TextView titleView = dialogView.findViewById(R.id.tv_title);
        titleView.setText(this.title);

        TextView messageView = dialogView.findViewById(R.id.tv_desc);
        messageView.setText(this.message);

        if (this.buttonText != null) {
            TextView confirmView = dialogView.findViewById(R.id.tv_confirm);
            confirmView.setText(this.buttonText);
        }

        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons dismiss before they call back, so the dialog closes even when no
                // listener is set.
                dismiss();

                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setGravity(Gravity.CENTER);
    }
}
