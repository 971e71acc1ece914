/*
 * Click listener that passes every click to the stored activity's handleBack, whichever view was
 * clicked.
 */
package app.ui.click;

import android.view.View;

import com.caldavan.cpm.app.AnBaseActivity;

public class NavigateBackListener implements View.OnClickListener {
    public final AnBaseActivity activity;

    public NavigateBackListener(AnBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.handleBack();
    }
}
