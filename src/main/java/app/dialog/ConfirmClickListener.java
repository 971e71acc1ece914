/*
 * Click handler that calls onConfirm on the owner's listener and does nothing when no listener is
 * set. It never dismisses the owner itself.
 */
package app.dialog;

import android.view.View;

public class ConfirmClickListener implements android.view.View.OnClickListener {
    public final ConfirmDialog owner;

    public ConfirmClickListener(ConfirmDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.listener != null) {
            this.owner.listener.onConfirm();
        }
    }
}
