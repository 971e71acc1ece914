/*
 * Validates the CustomerDialog form and passes the customer to its OnSaveListener. Checks run in
 * the order phone, name, birthday, and the first failure shows a toast and stops. On success, the
 * dialog's customer is created or updated in place before the double-click check, so a rejected
 * second click still writes the data. The dialog is not dismissed here.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.util.ClickUtils;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;

import java.util.regex.Pattern;

public class SaveClickListener implements android.view.View.OnClickListener {
    public final CustomerDialog dialog;

    public SaveClickListener(CustomerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.listener != null) {
            String name = dialog.nameEdit.getText().toString().trim();
            String phone = dialog.phoneEdit.getText().toString().trim();
            String birthday = dialog.birthdayEdit.getText().toString().trim();
            // A checked female button maps to 0, and anything else, including neither button being
            // checked, maps to 1.
            int gender = dialog.femaleRadio.isChecked() ? 0 : 1;

            boolean isPhoneOK = false;
            // Needs eleven digits: a 1, then 3 to 9, then nine more digits. For example,
            // 13812345678 passes and 12812345678 fails.
            if (phone != null && phone.length() > 0 && Pattern.matches("^1[3-9]\\d{9}$", phone)) {
                isPhoneOK = true;
            }
            if (!isPhoneOK) {
                ToastUtils.showShortResId(R.string.tip_invalid_phone);
                return;
            }

            if (TextUtils.isEmpty(name)) {
                ToastUtils.showShortResId(R.string.tip_invalid_name);
                return;
            }

            if (TextUtils.isEmpty(birthday)) {
                ToastUtils.show("请选择生日", Toast.LENGTH_SHORT);
                return;
            }
            if (this.dialog.customer == null) {
                this.dialog.customer = new Customer(name, phone, gender, birthday);
            } else {
                this.dialog.customer.setData(name, phone, gender, birthday);
            }
            if (ClickUtils.isDoubleClick()) {
                return;
            }
            this.dialog.listener.onSave(this.dialog.customer);
        }
    }
}
