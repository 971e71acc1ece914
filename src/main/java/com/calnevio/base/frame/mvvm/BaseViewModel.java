/*
 * Base view model that pairs an optional model with a weakly held view and a set of UI event
 * channels. Subclasses signal the page by writing to UiEvents channels for dismissing loading,
 * closing the page and navigating, and the view observes them. The view's Context is resolved
 * through the weak reference. dismissLoading, closePage and navigateTo read the uiEvents field
 * directly, so getUiEvents must be called first to create it. When the view model is cleared, the
 * model's Rx subscriptions are cleared too.
 */
package com.calnevio.base.frame.mvvm;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.util.Logger;
import app.frame.event.ObservableData;
import app.frame.model.ContextProvider;
import app.frame.model.BaseModel;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import lib.view.BaseView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * ViewModel基类
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {


    public UiEvents uiEvents;
    public WeakReference<BaseView> viewRef;
    /**
     * Stays null when the one-argument constructor is used, which is why onCleared checks it
     * before use.
     */
    public M model;


    public BaseViewModel(Application application) {
        super(application);
        Logger.log("ViewModel onCreated(c): " + toString());
        model = null;
    }

    /**
     * Close loading dialog
     */
    public void dismissLoading() {
        uiEvents.dismissLoadingData.setValue(null);
    }

    /**
     * Close the page
     */
    public void closePage() {
        uiEvents.closePageData.setValue(null);
    }

    /**
     * Prefers a view that supplies its own Context through ContextProvider; otherwise the view is
     * expected to be a BaseActivity and is cast to it.
     */
    public Context getContext() {
        if (viewRef.get() instanceof ContextProvider) {
            return ((ContextProvider) viewRef.get()).getContext();
        } else {
            return (BaseActivity) viewRef.get();
        }
    }

    public BaseView getView() {
        return viewRef.get();
    }

    /**
     * Get action event
     *
     * @return UiEvents
     */
    public UiEvents getUiEvents() {
        //Lazy loading
        if (uiEvents == null) uiEvents = new UiEvents();
        return uiEvents;
    }

    /**
     * Open activity on express the view model by {@link Class<?>}
     *
     * @param clazz {@link Class<?>} or {@link Class<Activity>}
     */
    public void navigateTo(Class<?> clazz) {
        // The observer of navigationData gets the target class under the key "CLASS"; this event
        // uses postValue where the other events use setValue.
        HashMap<String, Object> params = new HashMap<>();
        params.put("CLASS", clazz);
        uiEvents.navigationData.postValue(params);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        Logger.log("ViewModel onCleared(): " + toString());
        if (model != null) {
            // Clearing rather than disposing the CompositeDisposable cancels the current
            // subscriptions but leaves it able to accept new ones.
            CompositeDisposable disposables = model.compositeDisposable;
            if (disposables != null)
                disposables.clear();
        }
    }

    public BaseViewModel(Application application, M m) {
        super(application);
        Logger.log("ViewModel onCreated(c,m): " + toString());
        model = m;
    }

    /**
     * Activity data or state communication
     */
    public final class UiEvents extends ObservableData {
        public ObservableData<String> loadingData = new ObservableData<>();
        public ObservableData<Void> dismissLoadingData = new ObservableData<>();
        public ObservableData<Map<String, Object>> navigationData = new ObservableData<>();
        public ObservableData<Void> closePageData = new ObservableData<>();
        public ObservableData<Void> finishData = new ObservableData<>();


        /**
         * Returns the given instance, or a new untyped one when it is null; the new instance is
         * not stored in any field.
         */
        public final ObservableData ensureData(ObservableData observableData) {
            if (observableData == null) observableData = new ObservableData();
            return observableData;
        }


        @Override
        public void observe(LifecycleOwner owner, Observer observer) {
            super.observe(owner, observer);
        }

    }
}
