/*
 * A final class with one static method that takes a ConfirmCallback; its body is empty, so a call
 * has no effect.
 */
package app.dialog;

public final class DialogHelper {

    public static void defaultOnCancel(MessageDialog.ConfirmCallback callback) {
    }

}
