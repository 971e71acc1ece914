/*
 * Declares the view handles and the view-model variable for the detection screen's layout:
 * buttons, a check box, arrow and icon images, four clickable circles, four lists and many text
 * views, within a root and a content ConstraintLayout. The constructor only stores handles. The
 * ViewDataBinding base class receives the binding component, the root and the observed field
 * count. The viewModel field is not set here and stays null until it is assigned.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.common.widget.CircleClickImageView;
import com.caldavan.cpm.common.widget.RippleView;
import com.caldavan.cpm.module.main.DetectViewModel;

public abstract class DetectActivityBinding extends ViewDataBinding {

    @NonNull
    public final Button leftButton;
    @NonNull
    public final Button middleButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * A ConstraintLayout Group: visibility set on it applies to all of its referenced views
     * together.
     */
    @NonNull
    public final Group group;
    @NonNull
    public final ImageView leftArrow;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final CircleClickImageView leftCircle;
    @NonNull
    public final ImageView topIcon;
    @NonNull
    public final ImageView bottomIcon;
    @NonNull
    public final ImageView cornerIcon;
    @NonNull
    public final CircleClickImageView centerCircle;
    @NonNull
    public final CircleClickImageView rightCircle;
    @NonNull
    public final CircleClickImageView bottomCircle;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * A RecyclerView shows no items until it has a layout manager and an adapter, and this class
     * sets neither.
     */
    @NonNull
    public final RecyclerView leftList;
    @NonNull
    public final RecyclerView rightList;
    @NonNull
    public final RecyclerView bottomList;
    @NonNull
    public final RecyclerView centerList;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView leftLabel;
    @NonNull
    public final TextView rightLabel;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView statusView;
    @NonNull
    public final TextView detailView;
    @NonNull
    public final TextView footerView;
    @NonNull
    public final TextView actionView;
    /**
     * Public and mutable, unlike the view handles, so readers must allow for null.
     */
    public DetectViewModel viewModel;

    /**
     * Arguments are matched by position only, and many neighbours share a type. Swapping two
     * ImageView or TextView arguments still compiles but binds the wrong views.
     */
    public DetectActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button leftButton, Button middleButton, Button rightButton, CheckBox checkBox,
            ConstraintLayout rootLayout, Group group, ImageView leftArrow, ImageView rightArrow,
            CircleClickImageView leftCircle, ImageView leftMask, ImageView topIcon, ImageView bottomIcon,
            ImageView cornerIcon, ImageView centerMask, CircleClickImageView centerCircle, ImageView rightMask,
            CircleClickImageView rightCircle, ImageView bottomMask, CircleClickImageView bottomCircle,
            ImageView closeIcon, View rightBackground, ConstraintLayout contentLayout, LinearLayout bottomLayout,
            RippleView leftRipple, RippleView centerRipple, RippleView rightRipple, RippleView bottomRipple,
            RecyclerView leftList, RecyclerView rightList, RecyclerView bottomList, RecyclerView centerList,
            TextView titleView, TextView rightReminder, TextView summaryView, TextView beginView,
            TextView valueView, TextView progressView, TextView rightProgress, TextView leftFirst,
            TextView rightFirst, TextView leftSecond, TextView leftLabel,
            TextView rightLabel, TextView hintView, TextView timeView, TextView statusView, TextView detailView,
            TextView footerView, TextView managerView, TextView actionView) {
        // _localFieldCount tells the base class how many observable fields the concrete binding
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        this.checkBox = checkBox;
        this.rootLayout = rootLayout;
        this.group = group;
        this.leftArrow = leftArrow;
        this.rightArrow = rightArrow;
        this.leftCircle = leftCircle;
        this.topIcon = topIcon;
        this.bottomIcon = bottomIcon;
        this.cornerIcon = cornerIcon;
        this.centerCircle = centerCircle;
        this.rightCircle = rightCircle;
        this.bottomCircle = bottomCircle;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.leftList = leftList;
        this.rightList = rightList;
        this.bottomList = bottomList;
        this.centerList = centerList;
        this.titleView = titleView;
        this.summaryView = summaryView;
        this.valueView = valueView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.hintView = hintView;
        this.timeView = timeView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.footerView = footerView;
        this.actionView = actionView;
    }

}
