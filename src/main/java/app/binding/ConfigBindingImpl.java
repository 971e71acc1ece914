/*
 * Binds an EConfig onto the arrow and hand images through dirty bits. setConfig and invalidateAll
 * set bits under the object lock and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them and pushes the values to the views. Bit 0x1 marks a new config and 0x2
 * marks a full refresh; either one applies every view property at once. The constructor starts
 * with 0x2, so the first pass runs even before any config is set.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import com.caldavan.cpm.bean.EConfig;

import androidx.databinding.DataBindingComponent;

public class ConfigBindingImpl extends ConfigBinding {

    public long dirtyFlags = -1;

    public ConfigBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the three tagged views of the layout into an array, in the order
        // the private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ConfigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (ImageView) bindings[1],
                (ImageView) bindings[2]);
        // The layout tags are cleared after mapping. The root is then tagged with this binding so
        // the binding can be found from the view.
        this.rootLayout.setTag(null);
        this.arrowImage.setTag(null);
        this.handImage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // Applies the pending config to the arrow and hand images
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EConfig config = this.config;
        int configDirection = 0;
        int configArrowWidth = 0;
        int configArrowVisible = 0;
        int configHandVisible = 0;
        // With a null config every value stays at its default: rotation 0, a 0 by 0 arrow, and
        // both images INVISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            int config_direction = 0;
            int config_arrowWidth = 0;
            boolean config_arrowVisible = false;
            boolean config_handVisible = false;
            if (config != null) {
                config_direction = config.direction;
                config_arrowWidth = config.px;
                config_arrowVisible = config.visibilityE;
                config_handVisible = config.visibilityHand;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (config_arrowVisible) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (config_handVisible) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            // Direction counts quarter turns, so direction 3 gives a rotation of 270 degrees.
            configDirection = config_direction * 90;
            configArrowWidth = config_arrowWidth;
            // INVISIBLE rather than GONE, so a hidden image still takes its space in the layout.
            configArrowVisible = config_arrowVisible ? View.VISIBLE : View.INVISIBLE;
            configHandVisible = config_handVisible ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.arrowImage.setVisibility(configArrowVisible);
            this.arrowImage.setRotation(configDirection);
            ViewGroup.LayoutParams layoutParams = this.arrowImage.getLayoutParams();
            // The px value sets both sides, so the arrow is always square; px 48 gives 48 by 48.
            layoutParams.width = configArrowWidth;
            layoutParams.height = configArrowWidth;
            this.arrowImage.setLayoutParams(layoutParams);
            this.handImage.setVisibility(configHandVisible);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (1 == variableId) {
            setConfig((EConfig) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setConfig(@Nullable EConfig Config) {
        this.config = Config;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners on property id 1 hear of the change here. The views change only when the
        // requested rebind runs executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits rather than adding to them; 0x2 alone is enough for
            // executeBindings to reapply every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
