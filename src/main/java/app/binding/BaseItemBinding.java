/*
 * Abstract binding for list item layouts that show one EValueConfig. It holds the config, the
 * click callback, the adapter position and the title TextView. Subclasses implement setConfig and
 * setPosition to store a value and schedule a rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.bean.EValueConfig;

import ui.adapter.ValueConfigAdapter;

public abstract class BaseItemBinding extends ViewDataBinding {
    public EValueConfig config;
    public ValueConfigAdapter.ValueConfigListener callback;
    public Integer position;
    public final TextView titleView;

    public BaseItemBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.titleView = textView;
    }

    public abstract void setConfig(EValueConfig value);

    public abstract void setPosition(Integer value);
}
