/*
 * Click handler that dismisses the CustomerDialog it was built with and passes nothing to its save
 * listener.
 */
package app.dialog;

import android.view.View;

public class CloseClickListener implements android.view.View.OnClickListener {
    public final CustomerDialog dialog;

    public CloseClickListener(CustomerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
