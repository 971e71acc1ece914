/*
 * Sets up the process when it starts. It publishes the application in a static field and registers
 * an activity lifecycle listener under a class-wide lock. It then stores the application context
 * for shared helpers and installs a crash handler ahead of whatever default uncaught-exception
 * handler was already set.
 */
package com.calnevio.base.frame.app;

import android.app.Application;

import app.util.AppContextHolder;
import app.util.CrashHandler;
import app.frame.lifecycle.ActivityLifecycleListener;

/**
 * app入口application
 */
public class BaseApplication extends Application
{
    public static Application application;
    public static int referenceCount;

    @Override
    public void onCreate()
    {
        super.onCreate();
        synchronized (BaseApplication.class)
        {
            application = this;
            registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
        }
        AppContextHolder.context = getApplicationContext();
        // install the crash handler in front of the current default handler
        if (CrashHandler.instance == null)
        {
            // The crash handler is a single shared instance, so an existing one is reused and only
            // its context and saved handler are refreshed.
            CrashHandler.instance = new CrashHandler();
        }
        CrashHandler crashHandler = CrashHandler.instance;
        crashHandler.context = getApplicationContext();
        // The previous default handler is stored on the crash handler before the crash handler
        // replaces it, so the crash handler can still reach it.
        crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
    }

}
