package app.drag;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 拖动回调listener
 */
public interface DragListener {

    /**
     * on item 拖动
     * @param srcViewHolder 原ViewHolder
     * @param targetViewHolder 目标ViewHolder
     * @return 是否可交换位置
     */
    boolean onMove(RecyclerView.ViewHolder srcViewHolder, RecyclerView.ViewHolder targetViewHolder);

    /**
     * on item 删除
     * @param viewHolder 当前操作ViewHolder
     */
    void onSwiped(RecyclerView.ViewHolder viewHolder);
}
