package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caldavan.cpm.common.widget.MyTitleBar;
import com.caldavan.cpm.module.mine.BindViewModel;

/**
 * Abstract holder for the bind screen's views. The constructor stores the given views and leaves
 * viewModel null for a subclass to assign.
 */
public abstract class BindDeviceBinding extends ViewDataBinding {

    public BindViewModel viewModel;
    public final Button submitButton;
    public final LinearLayout phoneLayout;
    public final LinearLayout emailLayout;
    public final RecyclerView bindList;
    public final MyTitleBar titleBar;
    public final TextView statusText;

    public BindDeviceBinding(Object bindingComponent, View root, int localFieldCount, Button submitButton, LinearLayout phoneLayout, LinearLayout emailLayout, RecyclerView bindList, MyTitleBar titleBar, TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.phoneLayout = phoneLayout;
        this.emailLayout = emailLayout;
        this.bindList = bindList;
        this.titleBar = titleBar;
        this.statusText = statusText;
    }
}
