/*
 * Abstract binding base for a one-text layout: it forwards the component, root and field count to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBaseBinding extends ViewDataBinding {
   public SingleTextBaseBinding(Object component, View root, int localFieldCount, TextView text) {
      super(component, root, localFieldCount);
   }
}
