/*
 * Forwards each click to its ClickHandler with the fixed index given at construction, so one
 * handler can tell its click sources apart.
 */
package app.device.listener;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final int index;

    public final ClickHandler callback;

    public ClickDispatcher(ClickHandler callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(index, v);
    }

    public interface ClickHandler {
        void onItemClick(int id, View v);
    }
}
