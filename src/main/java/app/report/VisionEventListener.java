/*
 * ActivityPresenter listener that holds the VisionActivity it was built with. It declares no
 * methods of its own.
 */
package app.report;

import app.presenter.ActivityPresenter;

import com.caldavan.cpm.module.report.VisionActivity;

public class VisionEventListener implements ActivityPresenter.Listener {

    public final VisionActivity activity;

    public VisionEventListener(VisionActivity activity) {
        this.activity = activity;
    }
}
