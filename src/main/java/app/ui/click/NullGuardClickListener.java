/*
 * Click listener whose only effect is a check: with a null activity, throw null raises a
 * NullPointerException, and otherwise a click does nothing.
 */
package app.ui.click;

import android.view.View;

import com.caldavan.cpm.app.AnBaseActivity;

public class NullGuardClickListener implements View.OnClickListener {
    public final AnBaseActivity activity;

    public NullGuardClickListener(AnBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity == null) {
            throw null;
        }
    }
}
