/*
 * Reacts to customerResult updates from CustomerItemListener. A delete request opens a
 * MessageDialog naming the customer, with CustomerDeleteConfirmListener as its callback. An edit
 * request builds a new CustomerDialog, fills its fields from the customer and shows it with
 * CustomerEditCallback. Both callbacks keep this observer and the bean to reach the view model and
 * the row position.
 */
package app.main;

import androidx.lifecycle.Observer;

import app.dialog.CustomerDialog;
import app.dialog.MessageDialog;
import app.util.text.StringUtils;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.main.MainActivity;

public class CustomerEditObserver implements Observer<HandleBean> {

    public final MainActivity mainActivity;

    public CustomerEditObserver(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onChanged(HandleBean bean) {
        // A true flag comes from CustomerItemListener.onItemDelete and asks for delete
        // confirmation. A false flag comes from onItemEdit and opens the edit dialog.
        if (bean.flag) {
            //删除
            new MessageDialog(mainActivity, "删除", StringUtils.newBuilder("确定删除待检测用户：")
                    .append(((Customer) bean.data).nickName)
                    .toString(), new CustomerDeleteConfirmListener(this, bean)).show();
        } else {
            //编辑
            mainActivity.tipDialog = new CustomerDialog(mainActivity,
                    new CustomerEditCallback(this, bean));
            // A new dialog replaces mainActivity.tipDialog on each edit, so MainDialogObserver
            // code 5 dismisses the latest one.
            CustomerDialog dialog = mainActivity.tipDialog;
            Customer customer = (Customer) bean.data;
            dialog.customer = new Customer().copyData(customer);
            if (customer != null) {
                dialog.titleView.setText("编辑用户");
            }
            dialog.phoneEdit.setText(customer.phone);
            dialog.nameEdit.setText(customer.nickName);
            dialog.birthdayEdit.setText(customer.birthday);
            // Gender 0 checks the female button; any other value, such as 1, checks the male
            // button.
            if (customer.gender == 0) {
                dialog.femaleRadio.setChecked(true);
            } else {
                dialog.maleRadio.setChecked(true);
            }
            mainActivity.tipDialog.show();
        }
    }
}
