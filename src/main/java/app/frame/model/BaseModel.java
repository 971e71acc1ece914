package app.frame.model;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Model base: holds the subscriptions that the view model clears when it dies.
 */
public class BaseModel {

    public CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseModel() {
    }
}
