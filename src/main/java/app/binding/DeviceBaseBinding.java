/*
 * Abstract data-binding base for a device row: it keeps the RelativeLayout root and two TextViews
 * handed in by a subclass constructor. It also holds the listener and entity that a subclass
 * binds. The subclass's count of observed fields goes straight to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.module.dev.DeviceEntity;

import ui.adapter.DeviceAdapter;

public abstract class DeviceBaseBinding extends ViewDataBinding {
   public final RelativeLayout relativeRoot;
   public final TextView textFirst;
   public final TextView textSecond;
   /**
    * deviceListener and deviceEntity are mutable and not set by the constructor, so both stay null
    * until assigned.
    */
   public DeviceAdapter.DeviceListener deviceListener;
   public DeviceEntity deviceEntity;

   public DeviceBaseBinding(Object component, View root, int localFieldCount, RelativeLayout layout, ImageView imageView, TextView textFirst, TextView textSecond, TextView textClear) {
      super(component, root, localFieldCount);
      this.relativeRoot = layout;
      this.textFirst = textFirst;
      this.textSecond = textSecond;
   }

   /**
    * Each subclass decides how a new entity reaches the views and what it marks dirty; the base
    * only declares the setter.
    */
   public abstract void setDeviceEntity(DeviceEntity deviceEntity);
}
