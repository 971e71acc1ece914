package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;

import a.j.f_2;

/**
 * No variables. Dirty bit 1 marks the first pass only, and i() clears it.
 */
public class SingleTextBinding extends SingleTextBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131296330, 1);
   }

   public SingleTextBinding(f_2 component, View root) {
      // Two entries: index 0 is the root ConstraintLayout and index 1 is the single id in the
      // table.
      this(component, root, ViewDataBinding.o(component, root, 2, sViewsWithIds));
   }

   private SingleTextBinding(f_2 component, View root, Object[] o) {
      super(component, root, 0, (TextView)o[1]);
      mDirtyFlags = -1L;
      rootLayout = (ConstraintLayout)o[0];
      rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // l() returns true from here until the first i() call.
         mDirtyFlags = 1L;
      }

      v();
   }

   @Override
   public boolean B(int i, Object o) {
      return true;
   }

   @Override
   public void i() {
      synchronized(this) {
         mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean l() {
      synchronized(this) {
         return mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean p(int localFieldId, Object viewModel, int changeType) {
      return false;
   }
}
