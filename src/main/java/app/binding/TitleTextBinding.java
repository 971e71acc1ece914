/*
 * Binds the title-and-text layout. It resolves six slots through the id table and passes them by
 * position to TitleTextBaseBinding. With no variables or observed fields, the constructor and
 * invalidateAll() only set the first-pass bit and request a rebind, and executeBindings() clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;

/**
 * No variables or observed fields. The only dirty bit is 1, set on construction and cleared by
 * executeBindings().
 */
public class TitleTextBinding extends TitleTextBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout rootLayout;
   public long mDirtyFlags;

   static {
      // The slot numbers do not follow the field names: setting_text is 2, setting_second_text is
      // 3, setting_first_text is 4 and setting_third_text is 5.
      sViewsWithIds.put(R.id.title_bar, 1);
      sViewsWithIds.put(R.id.setting_text, 2);
      sViewsWithIds.put(R.id.setting_second_text, 3);
      sViewsWithIds.put(R.id.setting_first_text, 4);
      sViewsWithIds.put(R.id.setting_third_text, 5);
   }

   public TitleTextBinding(DataBindingComponent component, View root) {
      // Six slots: the root at 0 plus the five table entries.
      this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
   }

   private TitleTextBinding(DataBindingComponent component, View root, Object[] o) {
      // Traced through the table: o[4] (setting_first_text) becomes firstText, o[3] becomes
      // secondText, o[2] (setting_text) fills the tv argument and o[5] becomes thirdText.
      super(component, root, 0, (MyTitleBar)o[1], (TextView)o[4], (TextView)o[3], (TextView)o[2], (TextView)o[5]);
      mDirtyFlags = -1L;
      rootLayout = (ConstraintLayout)o[0];
      rootLayout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         mDirtyFlags = 1L;
      }

      // This schedules the first pass, which only clears bit 1.
      requestRebind();
   }

   @Override
   public boolean setVariable(int i, Object o) {
      // Returns true for any id and keeps nothing, since there are no variables.
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // No view is written; clearing the flag is all a pass does.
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
         // This sets the first-pass bit again and schedules a pass.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
