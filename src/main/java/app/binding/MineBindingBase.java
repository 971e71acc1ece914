/*
 * Abstract ViewDataBinding base that passes the binding component, root view and observable-slot
 * count to its superclass. It keeps the buttons, avatar, title bar and text views handed in by a
 * subclass as final public fields, plus a mutable MineViewModel reference.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.mine.MineViewModel;

public abstract class MineBindingBase extends ViewDataBinding {
    public MineBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnFirst
        , Button btnSecond
        , Button btnThird
        , Button btnFourth
        , ImageView imgIcon
        , ImageView imgAvatar
        , RelativeLayout layoutFirst
        , RelativeLayout layoutSecond
        , LinearLayout linearLayout
        , MyTitleBar titleBar
        , TextView tvFirst
        , TextView labelFirst
        , TextView tvSecond
        , TextView labelSecond
        , TextView labelThird
        , TextView tvThird
        , TextView tvFourth
        , TextView tvFifth
        , TextView tvSixth
        ) {
        // The superclass call must come first in Java; the final view fields are then assigned
        // once here and stay fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btnFirst;
        this.btnSecond = btnSecond;
        this.btnThird = btnThird;
        this.btnFourth = btnFourth;
        this.imgAvatar = imgAvatar;
        this.titleBar = titleBar;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
        this.tvFourth = tvFourth;
        this.tvFifth = tvFifth;
        this.tvSixth = tvSixth;
    }
    public final Button btnFirst;
    public final Button btnSecond;
    public final Button btnThird;
    public final Button btnFourth;
    public final ImageView imgAvatar;
    public final MyTitleBar titleBar;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;
    public final TextView tvFourth;
    public final TextView tvFifth;
    public final TextView tvSixth;
    /**
     * Neither final nor set here, so it stays null until a subclass or caller assigns a view
     * model.
     */
    public MineViewModel mViewModel;

}
