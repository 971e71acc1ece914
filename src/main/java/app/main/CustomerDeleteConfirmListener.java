/*
 * Runs when the user confirms a delete in the dialog that CustomerEditObserver opens. It takes the
 * list position and customer from the HandleBean and sends a delete request for that customer's
 * id, with CustomerDeleteCallback updating the list.
 */
package app.main;

import app.dialog.DialogHelper;
import app.dialog.MessageDialog;
import app.net.ApiClient;
import app.rx.core.ScheduledTransformer;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.main.MainActivity;
import com.caldavan.cpm.module.main.MainViewModel;

public class CustomerDeleteConfirmListener implements MessageDialog.ConfirmCallback {

    public final CustomerEditObserver owner;
    public final HandleBean bean;

    public CustomerDeleteConfirmListener(CustomerEditObserver owner, HandleBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onConfirm() {
        MainViewModel viewModel = owner.mainActivity.viewModel;
        // bean.dataValue is used as the list position and bean.data as the Customer.
        int position = bean.dataValue;
        Long id = ((Customer) bean.data).id;
        ApiClient.getInstance().deleteChildQueue(id)
                .compose(viewModel.getView().bindToLifecycle())
                .compose(new ScheduledTransformer())
                .subscribe(new CustomerDeleteCallback(viewModel, position));
    }

    @Override
    public void onCancel() {
        // Cancel passes this callback to DialogHelper.defaultOnCancel.
        DialogHelper.defaultOnCancel(this);
    }
}
