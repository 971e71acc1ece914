package app.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Hears an item's drag/swipe state change (0 = idle).
 */
public interface DragActionListener {

    void onActionStateChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
