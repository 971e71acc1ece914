/*
 * Builds a title bar from XML attributes, inflates its layout into itself and keeps the child
 * views in public fields. Clicks on the left and right areas all come to this bar's own onClick,
 * which passes each on to whichever listener the caller has set. The boolean fields record the
 * visibility last applied to the matching views.
 */
package com.caldavan.cpm.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldavan.cpm.R;

public class MyTitleBar extends RelativeLayout implements View.OnClickListener {

	public TextView titleView;// title
	public ImageView leftIcon, rightIcon, redDot;// 左右边的图片
	public LinearLayout leftContainer;
	public RelativeLayout rightContainer;
	public String titleText;// title内容
	public int leftIconRes, rightIconRes;// 左图和右图资源
	public boolean leftVisible, rightVisible, showRed;

	public MyTitleBar(Context context) {
		this(context, null);
	}

	public MyTitleBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Attributes are read first, with defaults of a back icon shown on the left, the right side
	 * hidden and the red dot hidden. The layout is then inflated with attachToRoot true, so its
	 * views become children of this bar and the findViewById calls search this bar.
	 */
	public MyTitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.MyTitleBar, defStyle, 0);
		titleText = typedArray.getString(R.styleable.MyTitleBar_titleText);
		leftIconRes = typedArray.getResourceId(R.styleable.MyTitleBar_leftIcon, R.drawable.ic_title_back);
		rightIconRes = typedArray.getResourceId(R.styleable.MyTitleBar_rightIcon, R.drawable.ic_title_right);
		leftVisible = typedArray.getBoolean(R.styleable.MyTitleBar_leftVisible, true);
		rightVisible = typedArray.getBoolean(R.styleable.MyTitleBar_rightVisible, false);
		showRed = typedArray.getBoolean(R.styleable.MyTitleBar_showRed, false);
		// Recycling must come after the last attribute read, since the TypedArray may not be used
		// once recycled.
		typedArray.recycle();
		View view = LayoutInflater.from(context).inflate(R.layout.my_title_bar, this, true);
     	titleView = (TextView) view.findViewById(R.id.mtb_tv_title);
     	leftIcon = (ImageView) view.findViewById(R.id.mtb_iv_left);
     	rightIcon = (ImageView) view.findViewById(R.id.mtb_iv_right);
		leftContainer = (LinearLayout) view.findViewById(R.id.mtb_ll_left);
		rightContainer = (RelativeLayout) view.findViewById(R.id.mtb_rl_right);
		redDot = (ImageView) view.findViewById(R.id.mtb_tv_red);
		// A null or empty title leaves whatever text the inflated layout already gives the title
		// view.
		if (!TextUtils.isEmpty(titleText)) {
			titleView.setText(titleText);
		}
		leftIcon.setImageResource(leftIconRes);
		rightIcon.setImageResource(rightIconRes);
		// Both containers use this bar as their listener; onClick tells them apart by view id.
		leftContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
		// INVISIBLE rather than GONE, so a hidden side still takes up its space in the layout.
		leftContainer
				.setVisibility(leftVisible ? View.VISIBLE : View.INVISIBLE);
		rightContainer.setVisibility(rightVisible ? View.VISIBLE
				: View.INVISIBLE);
		redDot.setVisibility(showRed ? View.VISIBLE : View.INVISIBLE);
	}

	public void setTitle(String text) {
		titleView.setText(text);
	}
	
	public void setTitle(int id) {
		titleView.setText(id);
	}

	// 左右两侧点击回调
	public OnClickListener leftClickListener;// 左边点击事件监听
	public OnClickListener rightClickListener;// 右边点击事件监听

	/**
	 * The field is read at click time, so a listener can be set before or after inflation; while
	 * it is null, left clicks do nothing.
	 */
	public void setLeftClickListener(OnClickListener leftClickListener) {
		this.leftClickListener = leftClickListener;
	}

	public void setRightClickListener(OnClickListener rightClickListener) {
		this.rightClickListener = rightClickListener;
	}

	public void setRightVisibility(boolean isVisible) {
		rightVisible = isVisible;
		rightContainer.setVisibility(rightVisible ? View.VISIBLE
				: View.INVISIBLE);
	}

	public void setShowRed(boolean isVisible) {
		showRed = isVisible;
		redDot.setVisibility(showRed ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Shares the rightVisible flag with setRightVisibility but changes only the icon, not the
	 * container. Whichever of the two methods ran last decides the flag's value.
	 */
	public void setShowRightIcon(boolean isVisible) {
		rightVisible = isVisible;
		rightIcon.setVisibility(rightVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Only the two container ids are handled; a click from any other view is ignored.
		if (view.getId() == R.id.mtb_ll_left) {
			if (leftClickListener != null) {
				leftClickListener.onClick(view);
			}
		} else if (view.getId() == R.id.mtb_rl_right) {
			if (rightClickListener != null) {
				rightClickListener.onClick(view);
			}
		}
	}

}
