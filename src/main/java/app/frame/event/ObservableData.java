package app.frame.event;

import androidx.lifecycle.MutableLiveData;

/**
 * A value the screen observes; set on the main thread, or posted from any thread.
 */
public class ObservableData<T> extends MutableLiveData<T> {
}
