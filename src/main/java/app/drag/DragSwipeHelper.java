package app.drag;

import a.p.a.n;

/**
 * Keeps the callback passed to super in a public field, so its settings can be changed after
 * construction.
 */
public class DragSwipeHelper extends n {

    public DragSwipeCallback callback;

    public DragSwipeHelper() {
        this(new DragSwipeCallback());
    }

    private DragSwipeHelper(DragSwipeCallback callback) {
        super(callback);
        this.callback = callback;
    }

}
