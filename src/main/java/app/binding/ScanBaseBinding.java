/*
 * Abstract binding base for the scan screen. It forwards the component, root and field count to
 * ViewDataBinding and keeps only the title bar as a field.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.caldavan.cpm.common.widget.MyTitleBar;

public abstract class ScanBaseBinding extends ViewDataBinding {
   public final MyTitleBar titleBar;

   public ScanBaseBinding(Object component, View root, int localFieldCount, MyTitleBar titleBar, ZXingView scanView) {
      super(component, root, localFieldCount);
      this.titleBar = titleBar;
   }
}
