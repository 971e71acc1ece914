/*
 * Shows toasts through one static slot. Each show call cancels the previous toast, builds a new
 * one with the optional text color and background from the static settings, and places it near the
 * bottom. The wrapper methods only choose the text source and duration before calling show.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

public final class ToastUtils {
	public static Toast toast;
	/**
	 * Converts 64 dp to pixels with rounding, computed once when the class loads; at density 3 it
	 * gives 192. This needs AppContextHolder to hold a context at that point.
	 */
	public static int bottomOffset = (int) (AppContextHolder.getContext().getResources().getDisplayMetrics().density * 64 + 0.5);
	// 0x12000000 表示未设置颜色
	public static int textColor = 0x12000000;
	public static int backgroundRes = -1;
	public static int backgroundColor = 0x12000000;
	public static Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 显示Toast
	 */
	public static void show(final CharSequence text, final int duration) {
		// Cancelling first keeps only the newest toast on screen.
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
		if (textColor != 0x12000000) {
			SpannableString spannableString = new SpannableString(text);
			// 得到要显示的字符串
			ForegroundColorSpan span = new ForegroundColorSpan(textColor);
			// 设置颜色
			spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			toast = Toast.makeText(AppContextHolder.getContext(), spannableString, duration);
		} else {
			toast = Toast.makeText(AppContextHolder.getContext(), text, duration);
		}
		View toastView = toast.getView();
		// A background resource takes precedence over a background color, and both are skipped
		// when the toast has no view.
		if (toastView != null && backgroundRes != -1) {
			toastView.setBackgroundResource(backgroundRes);
		} else if (toastView != null && backgroundColor != 0x12000000) {
			toastView.setBackgroundColor(backgroundColor);
		}
		toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, bottomOffset);
		toast.show();
	}

	public static void showResId(final int resId) {
		final String str = AppContextHolder.getContext().getResources().getText(resId).toString();
		show(str, Toast.LENGTH_LONG);
	}

	public static void showFormat(String format, Object... objs) {
		show(String.format(format, objs), Toast.LENGTH_LONG);
	}

	public static void showShortResId(final int resId) {
		show(AppContextHolder.getContext().getResources().getText(resId).toString(), Toast.LENGTH_SHORT);
	}

	public static void showShort(final CharSequence text) {
		show(text, Toast.LENGTH_SHORT);
	}


	public static void showOrResource(CharSequence text, int resId) {
		// Null or empty text falls back to the string resource.
		if (TextUtils.isEmpty(text)) {
			show(AppContextHolder.getString(resId), Toast.LENGTH_SHORT);
		} else {
			show(text, Toast.LENGTH_SHORT);
		}
	}
}
