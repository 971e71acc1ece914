package app.ui.widget;

import android.content.Context;
import android.widget.EditText;

/**
 * A text field that ShowKeyboardRunnable focuses; FocusRequest carries the context whose input
 * method service shows the keyboard.
 */
public class InputField {
    public EditText editText;

    public static class FocusRequest {
        public Context context;
    }
}
