/*
 * Binds the web page layout. It resolves four slots and passes them to WebBaseBinding, including
 * the root. Its one dirty bit is set by the constructor and by invalidateAll(), and
 * executeBindings() clears it without writing any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.caldavan.cpm.R;
import com.caldavan.cpm.common.widget.MyTitleBar;

/**
 * No variables. Bit 1 marks only the first pass, and executeBindings() clears it.
 */
public class WebViewBinding extends WebBaseBinding {
   // View ids mapped to their index in the bindings array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // Title bar 1, WebView 2, progress bar 3; slot 0 is the root.
      sViewsWithIds.put(R.id.title_bar, 1);
      sViewsWithIds.put(R.id.web_view, 2);
      sViewsWithIds.put(R.id.progress_bar, 3);
   }

   public WebViewBinding(DataBindingComponent component, View root) {
      // Four slots: the root plus the three table entries.
      this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
   }

   private WebViewBinding(DataBindingComponent component, View root, Object[] o) {
      // o[0] is the root and becomes relativeRoot in the base class, so this class needs no root
      // field of its own.
      super(component, root, 0, (RelativeLayout)o[0], (ProgressBar)o[3], (MyTitleBar)o[1], (WebView)o[2]);
      mDirtyFlags = -1L;
      // This clears the tag on the root before the binding is stored in a tag on the root view.
      relativeRoot.setTag(null);
      root.setTag(R.id.dataBinding, this);
      synchronized(this) {
         mDirtyFlags = 1L;
      }

      requestRebind();
   }

   @Override
   public boolean setVariable(int i, Object o) {
      // Returns true for any id without storing it, because there are no variables.
      return true;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         // A pass only clears bit 1; no expression is evaluated.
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
         // Bit 1 is the only flag, so an assignment resets all pending state.
         mDirtyFlags = 1L;
      }
      requestRebind();
   }
}
