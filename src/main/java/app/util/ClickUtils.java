/*
 * Tracks repeated taps with two static timestamps, one per check, and each call records its own
 * time. The first call therefore reports false, and a later call returns true when the previous
 * call of the same check came within 500 ms or 1000 ms.
 */
package app.util;

public class ClickUtils {
	public static long lastFastClickTime;
	public static long lastDoubleClickTime;

	/**
	 * 快速点击
	 * 只适用于同一个click，不适用于不同的click
	 */
	public static boolean isFastClick() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean flag = (currentTimeMillis - lastFastClickTime) <= 500;
		lastFastClickTime = currentTimeMillis;
		return flag;
	}

	//判断双击
	public static boolean isDoubleClick() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean flag = (currentTimeMillis - lastDoubleClickTime) <= 1000;
		lastDoubleClickTime = currentTimeMillis;
		return flag;
	}
}
