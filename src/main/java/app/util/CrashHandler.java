/*
 * Handles uncaught exceptions by relaunching the router's splash activity in a fresh task. It then
 * either ends the process after a pause or passes the crash to the stored default handler, and it
 * needs context to be set before a crash arrives.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static CrashHandler instance;
	public Context context;
	public Thread.UncaughtExceptionHandler defaultHandler;

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		//启动activity
		Intent intent = new Intent(context, app.router.ActivityRouter.getInstance().splashActivity);
		// NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops the back
		// stack of the crashed screens.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);

		//退出程序
		if (ex != null || defaultHandler == null) {
			try {
				// The three-second pause gives the launch time to go through before the process is
				// killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(10);
		} else {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
