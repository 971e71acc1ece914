/*
 * Connects drag-to-reorder and swipe gestures on a RecyclerView to an ItemTouchHelper, and passes
 * the actual move and swipe decisions to a DragListener. Allowed directions come from a
 * DirectionProvider when one is set, otherwise from the layout manager's type and orientation.
 * While a swipe is in progress the item fades in proportion to how far it has travelled. When a
 * gesture ends, an optional DragActionListener is told the state is idle. The public fields are
 * read on each callback, so they can be set after the helper is attached.
 */
package app.drag;

import androidx.recyclerview.widget.ItemTouchHelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DragSwipeCallback extends ItemTouchHelper.Callback {

    //是否开启拖动排序
    public boolean dragEnabled;
    //是否开启侧滑删除
    public boolean swipeEnabled;
    //拖动列表控制器
    public DragListener listener;
    //侧滑方向控制器，滑动方向控制器，同时存在优先使用此方向控制
    public DirectionProvider directionProvider;
    //侧滑状态改变监听器
    public DragActionListener actionListener;

    /**
     * Builds the drag and swipe masks for one item from ItemTouchHelper direction bits UP 1, DOWN
     * 2, LEFT 4 and RIGHT 8, so 15 is all four directions, 12 is left and right, and 3 is up and
     * down.
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (directionProvider != null) {
            int dragFlags = directionProvider.getDragFlags(recyclerView, viewHolder);
            int swipeFlags = directionProvider.getSwipeFlags(recyclerView, viewHolder);
            return makeMovementFlags(dragFlags, swipeFlags);
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        //布局方向：0 为水平
        if (layoutManager instanceof GridLayoutManager) {
            // GridLayoutManager is tested before LinearLayoutManager because it is a subclass of
            // it; a grid drags in all four directions and swipes across its scroll axis.
            if (((GridLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(15, 12);
            } else {
                return makeMovementFlags(15, 3);
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            // A plain list drags only along its scroll axis and swipes across it, so a vertical
            // list drags up or down and swipes left or right.
            if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.HORIZONTAL) {
                return makeMovementFlags(3, 12);
            } else {
                return makeMovementFlags(12, 3);
            }
        }
        // Any other layout manager, or none, gets zero masks, which turns off both drag and swipe
        // for the item.
        return makeMovementFlags(0, 0);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Default cleanup of the item view runs before the listener hears about the idle state.
        super.clearView(recyclerView, viewHolder);
        if (actionListener != null) {
            //0：空闲状态
            actionListener.onActionStateChanged(viewHolder, ItemTouchHelper.ACTION_STATE_IDLE);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        float opacity = 1F;
        //1：侧滑状态
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // Fade is measured along the swipe axis: a vertical list swipes sideways, so dX over
            // the item width is used, e.g. dX -100 on a 400 px wide item gives 1 - 100/400 = 0.75;
            // a horizontal list uses dY over the height.
            if (layoutManager instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) layoutManager).getOrientation();
                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    opacity = 1 - Math.abs(dY) / viewHolder.itemView.getHeight();
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    opacity = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
                }
            }
            // Alpha is set on every swipe frame and stays 1 when the layout manager is not a
            // LinearLayoutManager; drag frames leave alpha unchanged.
            viewHolder.itemView.setAlpha(opacity);
        }
        // super still applies the dX and dY translation, so the item both moves and fades.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // With no listener the move is refused, so items only swap when the listener returns true.
        return listener != null && listener.onMove(viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The swipe direction is not passed on; the listener receives only the view holder.
        if (listener != null) {
            listener.onSwiped(viewHolder);
        }
    }

}
