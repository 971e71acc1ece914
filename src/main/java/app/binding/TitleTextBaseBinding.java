/*
 * Abstract binding base for a title-and-text layout. It keeps the title bar and three TextViews as
 * fields, assigned from a subclass constructor, and gives the rest to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.common.widget.MyTitleBar;

public abstract class TitleTextBaseBinding extends ViewDataBinding {
   public final TextView firstText;
   public final TextView secondText;
   public final TextView thirdText;
   public final MyTitleBar titleBar;

   /**
    * The order is titleBar, firstText, secondText, tv, thirdText. The fourth argument, tv, sits
    * between secondText and thirdText, so callers must pass the third text in the last position.
    */
   public TitleTextBaseBinding(Object component, View root, int localFieldCount, MyTitleBar titleBar, TextView firstText, TextView secondText, TextView tv, TextView thirdText) {
      super(component, root, localFieldCount);
      this.titleBar = titleBar;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
   }
}
