/*
 * Shows the dialog_notice layout as a centred dialog that cannot be cancelled. Its confirm view is
 * wired to a ConfirmClickListener that is given this dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldavan.cpm.R;

public class ConfirmDialog extends Dialog {

    public Context context;

    public TextView titleView;

    public TextView confirmView;

    public ConfirmListener listener;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.listener = listener;
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        setContentView(dialog);
        titleView = dialog.findViewById(R.id.tv_title);
        confirmView = dialog.findViewById(R.id.tv_confirm);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new ConfirmClickListener(this));
        // Outside touches and the back key do not close the dialog, so the confirm view is the
        // only control set up here.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public interface ConfirmListener {

        void onConfirm();
    }
}
