package app.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screen sizes and the pixel size of an optotype.
 */
public class ScreenUtils {

    /** Near test distance, in millimetres. */
    public static final double VIEW_DISTANCE_MM = 400;

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getDensity(Activity activity) {
        return activity.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Side of the E optotype in pixels for a Snellen fraction such as "20/30": the 20/20 letter
     * spans 5 arc minutes at the near test distance, a larger denominator scales it up, and the
     * millimetres go to pixels by the screen's horizontal dpi.
     */
    public static int getOptotypeSize(String reticle) {
        String[] parts = reticle.split("/");
        double scale = Double.parseDouble(parts[1]) / Double.parseDouble(parts[0]);
        double millimetres = VIEW_DISTANCE_MM * Math.tan(Math.toRadians(5.0 / 60)) * scale;
        float xdpi = AppContextHolder.getContext().getResources().getDisplayMetrics().xdpi;
        return (int) Math.round(millimetres * xdpi / 25.4);
    }
}
