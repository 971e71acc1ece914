/*
 * Declares the view handles and the config variable for a layout whose root RelativeLayout holds
 * an arrow image and a hand image. ConfigBindingImpl turns a config into the arrow's size and
 * rotation and the visibility of both images.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.bean.EConfig;

public abstract class ConfigBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView handImage;
    /**
     * Read by executeBindings in the subclass; write it through setConfig so that a rebind is
     * scheduled.
     */
    public EConfig config;

    public ConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, ImageView arrowImage, ImageView handImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.arrowImage = arrowImage;
        this.handImage = handImage;
    }

    public abstract void setConfig(@Nullable EConfig config);

}
