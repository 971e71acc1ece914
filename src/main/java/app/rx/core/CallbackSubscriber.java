package app.rx.core;

import d.a.a.b.h_2;

public abstract class CallbackSubscriber implements h_2 {
	/**
	 * Shows the message parsed from the error.
	 */
	@Override
	public final void f(Throwable throwable) {
		// Final, so a subclass cannot change this; the throwable always reaches showError as its
		// parsed message.
		showError(TextUtils2.parseError(throwable).message);
	}

	/**
	 * Here we call <code>handleNext</code> and catch all exceptions
	 * to prevent it crash the application unexpectedly.
	 */
	@Override
	public void g(Object result) {
		// Only Exception is caught, so an Error thrown by handleNext still propagates.
		try {
			handleNext(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void e(d.a.a.c.b_2 d) {
		// do nothing by default
	}

	@Override
	public void b() {
		// do nothing by default
	}

	public abstract void showError(String message);

	public abstract void handleNext(Object result);

}
