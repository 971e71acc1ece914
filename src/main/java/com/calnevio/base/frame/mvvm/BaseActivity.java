/*
 * Base for data-bound screens. onCreate inflates the layout, gets the view model through an
 * AndroidViewModelFactory scoped to the activity, and hands it the activity by weak reference and
 * as a binding variable. It then subscribes to the view model's UI event streams and calls
 * initView last. Subclasses supply the layout and the variable id. By the time initView runs,
 * binding and viewModel are both set.
 */
package com.calnevio.base.frame.mvvm;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.ui.click.NavigateBackListener;

import com.caldavan.cpm.app.AnBaseActivity;
import com.caldavan.cpm.common.widget.MyTitleBar;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import lib.view.BaseView;

/**
 * Activity基类: binds the layout, creates the view model named by the second type argument,
 * and carries out the view model's UI events.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity implements BaseView {

    public V binding;
    public VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        // Because the provider is scoped to this activity, a recreated activity receives the same
        // view model instance.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()))
                .get(viewModelClass());
        // The weak reference lets the view model reach its screen without keeping a destroyed
        // activity alive.
        viewModel.viewRef = new WeakReference<>(this);
        binding.setVariable(getVariableId(), viewModel);
        // The lifecycle owner lets LiveData used in the layout update the views while the activity
        // is active.
        binding.setLifecycleOwner(this);
        BaseViewModel.UiEvents uiEvents = viewModel.getUiEvents();
        uiEvents.loadingData.observe(this, text -> showLoading((String) text));
        uiEvents.dismissLoadingData.observe(this, v -> hideLoading());
        // A navigation event must carry a Map whose "CLASS" entry is the activity class to start.
        // Other entries are not read here.
        uiEvents.navigationData.observe(this, params -> openActivity((Class<?>) ((Map<?, ?>) params).get("CLASS")));
        uiEvents.closePageData.observe(this, v -> finish());
        uiEvents.finishData.observe(this, v -> finish());
        // Only AnBaseActivity screens get a back action on the left of their title bar, and only
        // if they have one.
        if (this instanceof AnBaseActivity) {
            MyTitleBar titleBar = ((AnBaseActivity<?, ?>) this).getTitleBar();
            if (titleBar != null) {
                titleBar.setLeftClickListener(new NavigateBackListener((AnBaseActivity<?, ?>) this));
            }
        }
        initView();
    }

    /**
     * The view model class: the second type argument, found on the nearest generic superclass.
     */
    @SuppressWarnings("unchecked")
    private Class<VM> viewModelClass() {
        // Example: for a screen declared as extending BaseActivity<SomeBinding, SomeViewModel>,
        // the first generic superclass has two arguments, and SomeViewModel is returned. A second
        // argument that is still a type variable is not a Class, so the walk goes on up the
        // hierarchy.
        Class<?> cls = getClass();
        while (true) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (args.length == 2) {
                    // A parameterized view model type is reduced to its raw class.
                    Type vm = args[1] instanceof ParameterizedType ? ((ParameterizedType) args[1]).getRawType() : args[1];
                    if (vm instanceof Class) {
                        return (Class<VM>) vm;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
    }

    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * The binding variable that receives the view model.
     */
    public abstract int getVariableId();

    public void initView() {
    }

    public void openActivity(Class<?> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void showLoading(String text) {
    }

    public void hideLoading() {
    }
}
