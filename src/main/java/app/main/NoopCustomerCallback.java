/*
 * A subscriber for Customer replies whose constructor, handleNext and showError are all empty, so
 * replies and errors are dropped and the view model argument is not kept.
 */
package app.main;

import app.rx.core.CallbackSubscriber;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.module.main.MainViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class NoopCustomerCallback extends CallbackSubscriber<BaseResponse<Customer>> {

    public NoopCustomerCallback(MainViewModel viewModel) {

    }

    @Override
    public void handleNext(BaseResponse<Customer> response) {

    }

    @Override
    public void showError(String msg) {

    }

}
