package app.frame.model;

import android.content.Context;

/**
 * A view that is not itself a Context hands the view model its context.
 */
public interface ContextProvider {

    Context getContext();
}
