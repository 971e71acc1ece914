/*
 * Declares the views that a bind-screen binding exposes, each as a final field fixed at
 * construction, and a viewModel field that stays mutable so it can be replaced after construction.
 */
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
    public final Button rescanButton;
    public final LinearLayout notFoundLayout;
    public final LinearLayout searchingLayout;
    public final RecyclerView bindList;
    public final MyTitleBar titleBar;
    public final TextView cancelText;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its observable registration
     * slots from it; a subclass that registers slots 0 to 2 passes 3.
     */
    public BindDeviceBinding(Object bindingComponent, View root, int localFieldCount, Button rescanButton, LinearLayout notFoundLayout, LinearLayout searchingLayout, RecyclerView bindList, MyTitleBar titleBar, TextView cancelText) {
        super(bindingComponent, root, localFieldCount);
        this.rescanButton = rescanButton;
        this.notFoundLayout = notFoundLayout;
        this.searchingLayout = searchingLayout;
        this.bindList = bindList;
        this.titleBar = titleBar;
        this.cancelText = cancelText;
    }
}
