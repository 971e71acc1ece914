package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * Centered dialog that can only be left through its confirm view. The listener is stored here for
 * the click handler.
 */
public class ConfirmDialog extends Dialog {

    public Context context;

    public TextView titleView;

    public TextView confirmView;

    public ConfirmListener listener;

    public ConfirmDialog(Context context, ConfirmListener listener) {
        super(context, 2131821271);
        this.context = context;
        this.listener = listener;
        View dialog = LayoutInflater.from(context).inflate(2131492921, null);
        setContentView(dialog);
        titleView = dialog.findViewById(2131296976);
        confirmView = dialog.findViewById(2131296892);
        dialog.findViewById(2131296892).setOnClickListener(new ConfirmClickListener(this));
        // Neither an outside touch nor the back key dismisses it, so the confirm view is the only
        // way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public interface ConfirmListener {

        void onConfirm();
    }
}
