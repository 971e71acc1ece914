/*
 * The picker is a ScrollView holding one vertical LinearLayout of fixed-height text rows. The rows
 * are the items, with offset blank rows before and after them. Because the view is measured to
 * exactly 2*offset+1 rows, a scroll of index*itemHeight puts item index in the middle slot. After
 * a touch ends, a polling runnable waits for the scroll to settle, rounds to the nearest row,
 * snaps there and reports it. setOffset must come before setItems, because setItems builds the
 * padding from the current offset.
 */
package com.caldavan.cpm.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker: shows offset rows above and below the selected one, snaps to a row when a
 * fling ends and reports the row it stopped on.
 */
public class WheelView extends ScrollView {

    public interface OnWheelChangeListener {
        void onChanged(int index, String item);
    }

    /**
     * Child i of the container shows item i-offset; the first and last offset children are blank.
     */
    public final LinearLayout container;
    /**
     * This is 40dp in pixels; with density 2 it is 80px.
     */
    public final int itemHeight;
    public List<String> items = new ArrayList<>();
    public int offset = 1;
    public int selectedIndex = 0;
    public OnWheelChangeListener listener;
    /**
     * -1 is never a settled scroll position, so the first check after a touch always waits one
     * more round.
     */
    private int lastScrollY = -1;

    /** Runs until the scroll position stops changing, then snaps to the nearest row. */
    private final Runnable scrollCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            // Example: itemHeight 80 and scrollY 130 give 1.625, which rounds to 2; that is
            // clamped into 0..size-1, and the view snaps to 160.
            int index = Math.min(Math.max(Math.round(y / (float) itemHeight), 0), items.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            select(index);
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items = list;
        container.removeAllViews();
        // The offset blank rows on each side let the first and last items reach the middle slot.
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        for (String item : list) {
            container.addView(createItem(item));
        }
        for (int i = 0; i < offset; i++) {
            container.addView(createItem(""));
        }
        requestLayout();
        // The old selectedIndex stays and is re-highlighted against the new rows; it is not reset.
        highlight(selectedIndex);
    }

    /** Scrolls to the row and reports it; an index outside the items is ignored. */
    public void setSeletion(int index) {
        if (index < 0 || index >= items.size()) {
            return;
        }
        // The scroll is posted so it runs after layout has sized the container. The listener, by
        // contrast, is called at once through select.
        post(() -> scrollTo(0, index * itemHeight));
        select(index);
    }

    public void setOnWheelViewListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }

    public final void select(int index) {
        selectedIndex = index;
        highlight(index);
        if (listener != null) {
            // The listener fires on every select, including selections made from code through
            // setSeletion.
            listener.onChanged(index, items.get(index));
        }
    }

    public final TextView createItem(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        return view;
    }

    /** The centre row is dark, the rest grey. */
    public final void highlight(int index) {
        for (int i = 0; i < container.getChildCount(); i++) {
            ((TextView) container.getChildAt(i)).setTextColor(i == index + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers is replaced, so exactly 2*offset+1 rows are visible.
        // With offset 1 and 80px rows, the view is 240px tall.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // This only highlights while the view moves. Nothing is clamped or reported here; a value
        // past either end just darkens a blank row or none.
        highlight(Math.round(t / (float) itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = -1;
            // Dropping any pending check keeps a single polling loop, even if a new touch ends
            // before the last one settled.
            removeCallbacks(scrollCheck);
            post(scrollCheck);
        }
        return handled;
    }
}
