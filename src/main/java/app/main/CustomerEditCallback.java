/*
 * Saves the customer from the edit dialog that CustomerEditObserver opens, through
 * MainViewModel.saveCustomer.
 */
package app.main;

import app.dialog.CustomerDialog;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.main.MainActivity;
import com.caldavan.cpm.module.main.MainViewModel;

public class CustomerEditCallback implements CustomerDialog.OnSaveListener {

    public final CustomerEditObserver owner;
    public final HandleBean bean;

    public CustomerEditCallback(CustomerEditObserver owner, HandleBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onSave(Customer data) {
        //保存用户
        MainViewModel viewModel = owner.mainActivity.viewModel;
        // Passes the edited row's position from bean.dataValue, where CustomerSelectListener
        // passes 0.
        viewModel.saveCustomer(bean.dataValue, data);
    }

}
