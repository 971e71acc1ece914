package lib.view;

import com.trello.rxlifecycle4.LifecycleTransformer;

/**
 * The view side of a view model: a screen that ends its requests with its own lifecycle.
 */
public interface BaseView {

    <T> LifecycleTransformer<T> bindToLifecycle();
}
