/*
 * Mirrors each activity's creation and destruction into the AppManager stack, and counts started
 * activities in BaseApplication.referenceCount. Start and stop callbacks come in pairs for each
 * activity, so the count is the number of activities started and not yet stopped.
 */
package app.frame.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.manager.AppManager;

import com.calnevio.base.frame.app.BaseApplication;

/**
 * Keeps the activity stack and the count of started activities.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppManager.getInstance().addActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The matching decrement is in onActivityStopped; the field is a plain static counter
        // changed only from these callbacks.
        BaseApplication.referenceCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BaseApplication.referenceCount--;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }
}
