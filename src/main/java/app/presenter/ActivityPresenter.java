/*
 * The constructor registers a global-layout listener on the decor view, so the check runs on every
 * layout pass of the window. The first pass only records a baseline visible height. Later passes
 * compare the new height with that baseline and report a change of more than 200 px to the
 * listener, which may be set at any time or left null.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches the visible height of an activity's window and tells the listener when the soft keyboard
 * shows or hides (the window shrinks or grows by more than 200 px).
 */
public class ActivityPresenter {

    public interface Listener {
        default void keyBoardShow(int height) {
        }

        default void keyBoardHide(int height) {
        }
    }

    public View rootView;
    public int rootViewVisibleHeight;
    public Listener onSoftKeyBoardChangeListener;

    public ActivityPresenter(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            int visibleHeight = rect.height();
            // Zero means there is no baseline yet, so this pass only stores one.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            if (onSoftKeyBoardChangeListener != null) {
                // Example: with a baseline of 1800 and a new height of 1100, the difference is
                // 700, which is over 200, so keyBoardShow(700) is called; going back to 1800 gives
                // keyBoardHide(700).
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
            }
            // The baseline moves only on a jump of more than 200 px, so small changes leave it as
            // it is; this runs even when no listener is set.
            if (Math.abs(rootViewVisibleHeight - visibleHeight) > 200) {
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }
}
