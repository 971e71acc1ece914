/*
 * Holds the main screen's state as observable fields and an adapter list, loads the
 * pending-customer list, saves a new or edited customer, and maps device status codes to status
 * text. stateLiveData carries event codes that MainActivity's MainDialogObserver handles: 5 after
 * a save, 4 on status 2, and 3 on status 4. Each API call is tied to the view's lifecycle and goes
 * through ScheduledTransformer.
 */
package com.caldavan.cpm.module.main;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.MutableLiveData;

import app.net.ApiClient;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import ui.adapter.CustomerAdapter;
import app.util.Logger;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.GetListRespBean;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.common.VersionViewModel;
import com.calnevio.base.net.http.BaseResponse;

public class MainViewModel extends VersionViewModel<MainModel> {

    public ObservableField<String> username = new ObservableField<>("");
    //待检测列表是否为空
    public ObservableField<Boolean> isEmpty = new ObservableField<>(Boolean.TRUE);

    /**
     * Its items list is changed in place by loadCustomers and saveCustomer.
     */
    public CustomerAdapter customerListAdapter = new CustomerAdapter();

    /**
     * Codes 0 to 4, starting at 0 (unbound); see onBluetoothStatusChanged for their texts.
     */
    public ObservableInt deviceStatus = new ObservableInt(0);

    public ObservableField<String> statusText = new ObservableField<>();
    public ObservableField<String> errorText = new ObservableField<>("");
    public HandleBean<Customer> pendingCustomer = new HandleBean<>();
    /**
     * Observed by MainActivity through CustomerEditObserver.
     */
    public MutableLiveData<HandleBean<Customer>> customerResult = new MutableLiveData<>();
    /**
     * Starts at 0; written only through setStateValue.
     */
    public  MutableLiveData<Integer> stateLiveData = new MutableLiveData<>(0);

    public MainViewModel(Application application) {
        super(application);
    }

    /**
     * Used for both add and edit: a customer with null id is new and the server's copy is put at
     * index 0 with index ignored; otherwise the item at index is replaced, so index must be within
     * the items list.
     */
    public void saveCustomer(int index, Customer customer) {
        ApiClient.getInstance().addChildQueue(customer)
                .compose(getView().bindToLifecycle())
                .compose(new ScheduledTransformer())
                .subscribe(new CallbackSubscriber<BaseResponse<Customer>>() {
            @Override
            public void showError(String error) {
                ToastUtils.showOrResource(error, R.string.str_error_operate);
            }

            @Override
            public void handleNext(BaseResponse<Customer> resp) {
                // On failure the server message is shown, or the generic error string when there
                // is none.
                if (resp.success) {
                    Logger.info("新增客户：" + resp.result.toString());
                    //插入
                    if (customer.id == null) {
                        customerListAdapter.items.add(0, resp.result);
                        isEmpty.set(false);
                    } else {
                        customerListAdapter.items.set(index, resp.result);
                        customerListAdapter.notifyItemChanged(index);
                    }
                    // Posts 5 so MainActivity's dialog observer can react to a completed save.
                    setStateValue(5);
                    ToastUtils.showShortResId(R.string.str_add_customer_ok);
                } else {
                    ToastUtils.showOrResource(resp.message, R.string.str_error_operate);
                }
            }
        });
    }

    //加载待检测用户列表
    public void loadCustomers(String keyword) {
        ApiClient.getInstance().listChildQueue(keyword, 200)
                .compose(getView().bindToLifecycle())
                .compose(new ScheduledTransformer())
                .subscribe(new CallbackSubscriber<BaseResponse<GetListRespBean<Customer>>>() {

            // The loading indicator is dismissed on both the error path and the response path.
            @Override
            public void showError(String error) {
                dismissLoading();
                ToastUtils.showOrResource(error, R.string.str_error_query);
            }

            @Override
            public void handleNext(BaseResponse<GetListRespBean<Customer>> resp) {
                if (resp.success) {
                    Logger.info("待检测列表：" + resp.result.toString());
                    // isEmpty follows the record count: 3 records sets false, 0 sets true; the
                    // items are then replaced wholesale.
                    if (resp.result.records.size() > 0) {
                        isEmpty.set(false);
                    } else {
                        isEmpty.set(true);
                    }
                    customerListAdapter.items.clear();
                    customerListAdapter.items.addAll(resp.result.records);
                } else {
                    ToastUtils.showOrResource(resp.message, R.string.str_error_query);
                }
                dismissLoading();
            }
        });

    }

    /**
     * 1 and 2 share the same text, but 2 also posts dialog state 4, and 4 posts state 3; a code
     * outside 0 to 4 sets deviceStatus but leaves statusText unchanged.
     */
    public void onBluetoothStatusChanged(Integer status) {
        this.deviceStatus.set(status);
        if (status == 0) {
            this.statusText.set("设备未绑定");
        } else if (status == 1) {
            this.statusText.set("设备未连接");
        }else if (status == 2) {
            this.statusText.set("设备未连接");
            setStateValue(4);
        } else if (status == 3) {
            this.statusText.set("设备连接中");
        } else if (status == 4) {
            this.statusText.set("设备已连接");
            setStateValue(3);
        } 
        Logger.info("[t_t] -> 蓝牙连接状态改变" + status);
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread.
     */
    public void setStateValue(int value){
        stateLiveData.setValue(value);
    }

    /**
     * Takes the model explicitly instead of leaving it to the base class.
     */
    public MainViewModel(Application application, MainModel model) {
        super(application, model);
    }

}
