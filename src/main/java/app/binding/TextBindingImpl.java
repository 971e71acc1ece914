/*
 * Binds a nullable string to one label using the same dirty-bit pattern as the config binding.
 * setText and invalidateAll set bits and request a rebind, and executeBindings takes a snapshot of
 * the bits, clears them and applies them. Bit 0x1 marks new text and 0x2 a full refresh. The
 * constructor starts at 0x2, so the label is set once even when no text has been given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import base.ui.binding.adapter.BindingAdapters;
import androidx.databinding.DataBindingComponent;

public class TextBindingImpl extends TextBinding {

    public long dirtyFlags = -1;
    public final LinearLayout linearLayout;
    public final TextView labelView;

    public TextBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the layout's two tagged views: the LinearLayout at index 0 and the
        // label at index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.linearLayout = ((LinearLayout) bindings[0]);
        this.linearLayout.setTag(null);
        this.labelView = ((TextView) bindings[1]);
        this.labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    // Applies the pending text to the label
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String textText = this.text;
        // A null text is handed to BindingAdapters.setText unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.labelView, textText);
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
        // Only variable id 7 reaches setText; a non-String value for that id fails the cast.
        if (7 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, which still makes executeBindings reapply the
            // label.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
