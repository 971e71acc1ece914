package app.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gives the drag and swipe directions for one item, in place of the layout-manager defaults.
 */
public interface DirectionProvider {

    int getDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int getSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
