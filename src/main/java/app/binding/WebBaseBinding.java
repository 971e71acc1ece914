/*
 * Abstract binding base for a web page layout. It keeps the root RelativeLayout, a progress bar,
 * the title bar and the WebView, all assigned from a subclass constructor.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.common.widget.MyTitleBar;

public abstract class WebBaseBinding extends ViewDataBinding {
   public final ProgressBar progressBar;
   public final RelativeLayout relativeRoot;
   public final MyTitleBar titleBar;
   public final WebView webView;

   /**
    * The argument order (relativeRoot, progressBar, titleBar, webView) is not the field
    * declaration order, so callers must follow this signature.
    */
   public WebBaseBinding(Object component, View root, int localFieldCount, RelativeLayout relativeRoot, ProgressBar progressBar, MyTitleBar titleBar, WebView webView) {
      super(component, root, localFieldCount);
      this.relativeRoot = relativeRoot;
      this.progressBar = progressBar;
      this.titleBar = titleBar;
      this.webView = webView;
   }
}
