/*
 * A binding that tracks a single dirty bit: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view, so hasPendingBindings turns false after one
 * pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

/**
 * Binding of com.calnevio.base's activity_print: no variables and no bound views.
 */
public class PrintBinding extends ViewDataBinding {
    /**
     * Holds 1 from invalidateAll until the next executeBindings pass and 0 after it, always read
     * and written under the instance lock.
     */
    public long mDirtyFlags;

    public PrintBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // Walks the layout with a one-slot array whose result is not kept, since no view is
        // referenced afterwards.
        ViewDataBinding.mapBindings(component, root, 1, null, null);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
