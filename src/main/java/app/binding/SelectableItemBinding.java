/*
 * Binds one EValueConfig to a single clickable TextView. The title text, text color and background
 * follow config.value and config.selected. A click reports the stored position and config to a
 * ValueConfigListener. Variables arrive through setVariable, each one sets a dirtyFlags bit and
 * requests a rebind, and executeBindings reads and clears the bits.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.EValueConfig;

import app.device.listener.ClickDispatcher;
import ui.adapter.ValueConfigAdapter;
import base.ui.binding.adapter.BindingAdapters;

public class SelectableItemBinding extends BaseItemBinding implements ClickDispatcher.ClickHandler {

    public final View.OnClickListener clickListener;
    /**
     * Bits: 0x1 position, 0x2 callback, 0x4 config, 0x8 full rebind; guarded by synchronized
     * (this).
     */
    public long dirtyFlags;

    // 方法: 构造函数，调用 super 构造函数，绑定视图事件
    public SelectableItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings is called for one view with no id map, so slot 0 is the title TextView;
        // localFieldCount is 0 because nothing observable is registered.
        super(bindingComponent, view, 0, (TextView) ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null)[0]);
        this.dirtyFlags = -1L;
        super.titleView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // 方法: 构造函数末尾，设置标签并安装事件分发器
        this.clickListener = new ClickDispatcher(this, 1);
        synchronized (this) {
            this.dirtyFlags = 8L;
        }
        // 请求重新绑定
        requestRebind();
    }

    // 方法: 多变量设置，通过 variableId 设置不同变量
    @Override
    public boolean setVariable(int variableId, Object value) {
        // 方法: 多变量设置，根据 variableId 调用对应的 setter
        if (5 == variableId) {
            setPosition((Integer) value);
        } else if (4 == variableId) {
            // executeBindings checks only 0x4 and 0x8, so this rebind updates no view; onItemClick
            // picks up the new callback on the next click.
            this.callback = (ValueConfigAdapter.ValueConfigListener) value;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(4);
            super.requestRebind();
        } else if (1 == variableId) {
            setConfig((EValueConfig) value);
        } else {
            return false;
        }
        return true;
    }

    // 方法: setter，设置 config 字段，更新脏标志并刷新绑定
    @Override
    public void setConfig(EValueConfig config) {
        this.config = config;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    // 方法: setter，设置 position 字段，更新脏标志并刷新绑定
    @Override
    public void setPosition(Integer position) {
        this.position = position;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    // 方法: 点击分发的实现，调用监听器并传递 position 和 config
    @Override
    public final void onItemClick(int position, View view) {
        // The int argument is the dispatcher source id and is not used. The adapter position comes
        // from the position field at click time, and a null callback drops the click.
        Integer pos = this.position;
        ValueConfigAdapter.ValueConfigListener callback = this.callback;
        EValueConfig config = this.config;
        boolean isListenerSet = callback != null;
        if (isListenerSet) {
            callback.onValueConfigClick(pos, config);
        }
    }

    // 方法: 执行绑定，根据 dirtyFlags 更新 UI
    @Override
    public void executeBindings() {
        long localFlags;
        int bgRes = 0;
        int textColorRes = 0;
        String text = null;
        synchronized (this) {
            localFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EValueConfig config = this.config;
        boolean selected = false;
        // Runs for a config change or a full rebind. A null config leaves selected false and text
        // null. For example, selected true gives bg_value_selected and value_text_selected, and
        // false gives the normal pair.
        if ((localFlags & 0xCL) != 0L) {
            if (config != null) {
                selected = config.selected;
                text = config.value;
            }
            if ((localFlags & 0xCL) != 0L) {
                if (selected) {
                    localFlags |= 0x20L | 0x80L;
                } else {
                    localFlags |= 0x10L | 0x40L;
                }
            }
            // Both branches give a nonzero resource, so the bgRes check further down only matters
            // when this block was skipped.
            bgRes = selected ? R.drawable.bg_value_selected : R.drawable.bg_value_normal;
            textColorRes = selected ? R.color.value_text_selected : R.color.value_text_normal;
        }
        if ((localFlags & 0xCL) != 0L) {
            BindingAdapters.setText(super.titleView, text);
            BindingAdapters.setTextColor(super.titleView, textColorRes);
            TextView tv = super.titleView;
            if (bgRes != 0) {
                tv.setBackgroundResource(bgRes);
            }
        }
        // The click listener is set only on a full rebind, which the constructor and invalidateAll
        // request with 0x8.
        if ((localFlags & 0x8L) != 0L) {
            super.titleView.setOnClickListener(this.clickListener);
        }
    }

    // 方法: 检查是否有待绑定的脏标志
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    // 方法: 当字段变化时调用（此处始终返回 false）
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces pending bits, and 0x8 also satisfies the 0xC check, so text,
            // color, background and listener are all reapplied.
            dirtyFlags = 8L;
        }
        requestRebind();
    }
}
