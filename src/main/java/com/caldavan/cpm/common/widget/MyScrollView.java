package com.caldavan.cpm.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import app.util.Logger;

/** 自定义ScrollView */
public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		this(context, null);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// 截屏：临时加高布局后绘制到位图，再恢复原布局
	public Bitmap createBitmap() {

		int l = this.getLeft();
		int t = this.getTop();
		int r = this.getRight();
		int b = this.getBottom();
		Logger.log("控件的坐标1：l=" + l + ":t=" + t + ":r=" + r + ":b=" + b);
		// The capture area reaches the whole scroll range below the top edge; for t=100 and a
		// range of 1200 the bottom becomes 1300.
		int extendedBottom = t + this.computeVerticalScrollRange();

		Logger.log("控件的坐标2：l=" + l + ":t=" + t + ":r=" + r + ":b=" + extendedBottom);
		Logger.log("measuredHeight:" + this.getMeasuredHeight());
		View view = this.getChildAt(0);
		Logger.log("view控件的坐标1：l=" + view.getLeft()
				+ ":t=" + view.getTop() + ":r=" + view.getRight() + ":b="
				+ view.getBottom());
		Logger.log("scrollRange" + this.computeVerticalScrollRange());
		// Lay out at the taller size so draw() renders beyond the visible height.
		this.layout(l, t, r, extendedBottom);

		// The bitmap matches the view's width and the extension, so the drawn area fills it.
		Bitmap largeBitmap = Bitmap.createBitmap(r - l, extendedBottom - t,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(largeBitmap);
		this.draw(canvas);

		// Measure and lay out again with the saved bounds to restore the on-screen size.
		this.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
		this.layout(l, t, r, b);
		canvas = new Canvas();
		this.draw(canvas);
		return largeBitmap;
	}

}
