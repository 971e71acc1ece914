/*
 * Applies a customer delete reply to the list. Success removes the row at the position captured
 * when the delete was confirmed. Failure shows a toast with the server message or the
 * customer_delete_error string.
 */
package app.main;

import app.rx.core.CallbackSubscriber;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.module.main.MainViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class CustomerDeleteCallback extends CallbackSubscriber<BaseResponse<Object>> {

    public final MainViewModel viewModel;
    public final int position;

    public CustomerDeleteCallback(MainViewModel viewModel, int position) {
        this.viewModel = viewModel;
        this.position = position;
    }

    @Override
    public void handleNext(BaseResponse<Object> response) {
        if (response.success) {
            // notifyItemRemoved after the removal updates only that row rather than the whole
            // list.
            viewModel.customerListAdapter.items.remove(position);
            viewModel.customerListAdapter.notifyItemRemoved(position);
            //如果是空的显示空view
            if (viewModel.customerListAdapter.getItemCount() == 0) {
                // Deleting the last remaining row drops the count from 1 to 0; isEmpty is only
                // ever set true here.
                viewModel.isEmpty.set(true);
            }
        } else {
            ToastUtils.showOrResource(response.message, R.string.customer_delete_error);
        }
    }

    @Override
    public void showError(String error) {
        ToastUtils.showOrResource(error, R.string.customer_delete_error);
    }
}
