/*
 * Maps the activity_print layout id to a PrintBinding after checking the root view's tag. Any
 * other layout id, any multi-view root and any BR id gets null or 0, meaning this mapper does not
 * know it.
 */
package app.lib.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calnevio.base.R;

import app.binding.PrintBinding;

/**
 * Mapper of the com.calnevio.base module: its one binding layout is activity_print.
 */
public class ModuleDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId != R.layout.activity_print) {
            return null;
        }
        Object tag = view.getTag();
        // For this layout id the root must carry exactly this tag; any other tag, null included,
        // throws instead of binding the wrong views.
        if ("layout/activity_print_0".equals(tag)) {
            return new PrintBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_print is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // This is the reverse lookup of the same tag string; an unknown tag gives 0, which is not
        // a layout id.
        return "layout/activity_print_0".equals(tag) ? R.layout.activity_print : 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
