package app.rx.core;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Subscribes upstream on one scheduler and delivers its events on another.
 */
public class ScheduledTransformer<T> implements ObservableTransformer<T, T> {
	@Override
	public ObservableSource<T> apply(Observable<T> upstream) {
		// Upstream is subscribed on the IO scheduler and its events are observed on the main thread.
		return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
	}
}
