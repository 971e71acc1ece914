package com.caldavan.cpm.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * One of the round answer buttons on the detection screen (detect_activity).
 */
public class CircleClickImageView extends ImageView {

    public CircleClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
