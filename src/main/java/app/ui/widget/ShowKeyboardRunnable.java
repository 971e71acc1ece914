/*
 * Focuses the owner's edit text, then asks the input method to show the soft keyboard for it.
 * Focus must come first, because showSoftInput acts on the focused view. The manager comes from
 * the holder's context, and a null manager is skipped.
 */
package app.ui.widget;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputField.FocusRequest holder;
    public final InputField owner;

    public ShowKeyboardRunnable(InputField owner, InputField.FocusRequest holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        this.owner.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.holder.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(this.owner.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
