/*
 * Binds the scan layout. It resolves three slots (root, scan view and title bar) and passes them
 * to ScanBaseBinding. Its one dirty bit is set at construction and by invalidateAll(), and
 * executeBindings() clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;

public class ScanViewBinding extends ScanBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final RelativeLayout rootLayout;
   public long mDirtyFlags;

   static {
      // The scan view takes slot 1 and the title bar slot 2; slot 0 is the root RelativeLayout
      // read in the constructor.
      sViewsWithIds.put(R.id.zxingview, 1);
      sViewsWithIds.put(R.id.title_bar, 2);
   }

   public ScanViewBinding(DataBindingComponent component, View root) {
      // Three slots, 0 to 2, match the two table entries plus the root.
      this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, sViewsWithIds));
   }

   private ScanViewBinding(DataBindingComponent component, View root, Object[] o) {
      // Field count is 0, matching onFieldChange, which never marks anything.
      super(component, root, 0, (MyTitleBar)o[2], (ZXingView)o[1]);
      // This is replaced by 1 under the lock below, before requestRebind().
      mDirtyFlags = -1L;
      rootLayout = (RelativeLayout)o[0];
      rootLayout.setTag(null);
      // Tags the root with this binding under the data-binding id, so the library can find it from
      // the view.
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         // Bit 1 stays set until executeBindings() clears it, so hasPendingBindings() reports
         // true until then.
         mDirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(int i, Object o) {
      // Returns true for any id without storing the value, because there are no variables.
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // A pass writes no view; it only clears the first-pass bit.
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
         // This sets the first-pass bit again and schedules a pass that only clears it.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
