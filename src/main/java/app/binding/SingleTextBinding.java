/*
 * Binds a layout made of a ConstraintLayout root and one TextView. It resolves two slots and
 * passes the text view to SingleTextBaseBinding. Its only state is one dirty bit: the constructor
 * and invalidateAll() set it, and executeBindings() clears it without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;

import com.caldavan.cpm.R;

/**
 * No variables. Dirty bit 1 marks the first pass only, and executeBindings() clears it.
 */
public class SingleTextBinding extends SingleTextBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags;

   static {
      // The text view is slot 1; slot 0 is the root, read as a ConstraintLayout in the
      // constructor.
      sViewsWithIds.put(R.id.splash_text, 1);
   }

   public SingleTextBinding(DataBindingComponent component, View root) {
      // Two slots: the root plus the one id in the table.
      this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, sViewsWithIds));
   }

   private SingleTextBinding(DataBindingComponent component, View root, Object[] o) {
      // The field count of 0 matches onFieldChange, which always returns false.
      super(component, root, 0, (TextView)o[1]);
      mDirtyFlags = -1L;
      rootLayout = (ConstraintLayout)o[0];
      rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // hasPendingBindings() returns true from here until the first executeBindings() call.
         mDirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(int i, Object o) {
      // Any id is accepted and ignored, since the layout has no variables.
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // There is nothing to evaluate, so a pass only clears the flag.
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag, so an assignment is enough.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
