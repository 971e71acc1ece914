package app.dialog;

public final class DialogHelper {

    public static void applyConfirm(MessageDialog.ConfirmCallback callback) {
    }

}
