/*
 * Fills a CustomerDialog's fields from the first child in a lookup response. A failed or empty
 * response changes nothing, and showError ignores the message it receives.
 */
package app.dialog;

import app.rx.core.CallbackSubscriber;

import com.caldavan.cpm.bean.Child;
import com.calnevio.base.net.http.BaseResponse;

import java.util.ArrayList;

public class ChildFetchCallback extends CallbackSubscriber<BaseResponse<ArrayList<Child>>> {
    public final CustomerDialog dialog;

    public ChildFetchCallback(CustomerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void handleNext(BaseResponse<ArrayList<Child>> response) {
        // Only the first entry is used, even when several are returned. Gender 0 checks the female
        // button, and any other value checks the male one.
        if (response.success && response.result.size() > 0) {
            Child child = response.result.get(0);
            this.dialog.phoneEdit.setText(child.phone);
            this.dialog.nameEdit.setText(child.nickName);
            this.dialog.birthdayEdit.setText(child.birthday);
            if (child.gender == 0) {
                this.dialog.femaleRadio.setChecked(true);
            } else {
                this.dialog.maleRadio.setChecked(true);
            }
        }
    }
}
