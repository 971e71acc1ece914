package app.ui.widget;

import android.view.inputmethod.InputMethodManager;

import app.ui.widget.InputField;

public final class ShowKeyboardRunnable implements Runnable {
    public final InputField.FocusRequest holder;
    public final InputField owner;

    public ShowKeyboardRunnable(InputField owner, InputField.FocusRequest holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Focus goes to the field first, because the soft keyboard is shown only for the view that
        // holds input focus.
        this.owner.editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) this.holder.context.getSystemService("input_method");
        if (imm != null) {
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            imm.showSoftInput(this.owner.editText, 1);
        }
    }
}
