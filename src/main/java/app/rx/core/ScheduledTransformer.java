package app.rx.core;

import d.a.a.b.e_2;
import d.a.a.b.f_2;
import d.a.a.b.g_2;
import d.a.a.b.i_2;
import d.a.a.f.e.b.o;
import d.a.a.f.e.b.x;

import java.util.Objects;

/**
 * Subscribes upstream on one scheduler and delivers its events on another.
 */
public class ScheduledTransformer implements g_2 {
	@Override
	public f_2 a(e_2 upstream) {
		i_2 subscribeScheduler = d.a.a.i.a_2.b;
		Objects.requireNonNull(subscribeScheduler, "scheduler is null");
		// Upstream is wrapped with the subscribe scheduler first, and that result is wrapped with
		// the observe scheduler.
		x subscribed = new x<>(upstream, subscribeScheduler);
		i_2 observeScheduler = d.a.a.a.a.a_2.a;
		if (observeScheduler == null) {
			throw new NullPointerException("scheduler == null");
		}
		int bufferSize = d.a.a.b.c_2.a;
		Objects.requireNonNull(observeScheduler, "scheduler is null");
		d.a.a.f.b.b_2.a(bufferSize, "bufferSize");
		// The false flag and the shared buffer size are passed unchanged.
		return new o<>(subscribed, observeScheduler, false, bufferSize);
	}
}
