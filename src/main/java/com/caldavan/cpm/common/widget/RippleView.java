package com.caldavan.cpm.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The area behind an answer button on the detection screen (detect_activity).
 */
public class RippleView extends View {

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
