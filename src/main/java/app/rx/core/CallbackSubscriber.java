package app.rx.core;

import app.util.text.StringUtils;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class CallbackSubscriber<T> implements Observer<T> {
	/**
	 * Shows the message parsed from the error.
	 */
	@Override
	public final void onError(Throwable throwable) {
		// Final, so a subclass cannot change this; the throwable always reaches showError as its
		// parsed message.
		showError(StringUtils.parseError(throwable).message);
	}

	/**
	 * Here we call <code>handleNext</code> and catch all exceptions
	 * to prevent it crash the application unexpectedly.
	 */
	@Override
	public void onNext(T result) {
		// Only Exception is caught, so an Error thrown by handleNext still propagates.
		try {
			handleNext(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onSubscribe(Disposable d) {
		// do nothing by default
	}

	@Override
	public void onComplete() {
		// do nothing by default
	}

	public abstract void showError(String message);

	public abstract void handleNext(T result);

}
