/*
 * Saves a customer from a CustomerDialog through MainViewModel.saveCustomer.
 */
package app.main;

import app.dialog.CustomerDialog;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.module.main.MainActivity;
import com.caldavan.cpm.module.main.MainViewModel;

public class CustomerSelectListener implements CustomerDialog.OnSaveListener {

    public final MainActivity mainActivity;

    public CustomerSelectListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSave(Customer data) {
        MainViewModel viewModel = mainActivity.viewModel;
        // Always passes position 0, whereas CustomerEditCallback passes the edited row's position.
        viewModel.saveCustomer(0, data);
    }
}
