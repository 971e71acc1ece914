/*
 * Pairs an ItemTouchHelper with its own new DragSwipeCallback and exposes that callback, so its
 * flags and listeners can be set after construction.
 */
package app.drag;

import androidx.recyclerview.widget.ItemTouchHelper;

public class DragSwipeHelper extends ItemTouchHelper {

    public DragSwipeCallback callback;

    public DragSwipeHelper() {
        this(new DragSwipeCallback());
    }

    private DragSwipeHelper(DragSwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }

}
