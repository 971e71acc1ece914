/*
 * Routes taps on customer rows: delete and edit post a HandleBean to customerResult for
 * CustomerEditObserver, and a row tap acts on the device status.
 */
package app.main;

import android.widget.Toast;

import app.ui.click.SessionHolder;
import app.util.ClickUtils;
import app.util.DateUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.caldavan.cpm.bean.Customer;
import com.caldavan.cpm.bean.HandleBean;
import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.MainViewModel;
import ui.adapter.CustomerAdapter;

public class CustomerItemListener implements CustomerAdapter.CustomerListener {

    public final MainViewModel viewModel;

    public CustomerItemListener(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onItemDelete(int position, Customer data) {
        //点击删除
        viewModel.customerResult.setValue(new HandleBean<>(true, 0, position, data));
    }

    @Override
    public void onItemEdit(int position, Customer data) {
        //点击编辑
        viewModel.customerResult.setValue(new HandleBean<>(false, 0, position, data));
    }

    @Override
    public void onItemClick(int position, Customer data) {
        // Rapid repeated taps are dropped before the status is read.
        if (ClickUtils.isFastClick()) return;
        int value = viewModel.deviceStatus.get();
        Logger.log("设备状态：" + value);
        // Status 0 sets state 1, 4 opens DetectActivity with the customer, and 3 shows a toast.
        // Any other value, such as 1 or 2, sets state 2 and stamps pendingCustomer.
        if (value == 0) {
            viewModel.setStateValue(1);
        } else if (value == 4) {
            //检测页面
            SessionHolder.getInstance().setCustomer(data);
            viewModel.navigateTo(DetectActivity.class);
        } else if (value == 3) {
            //连接中
            ToastUtils.show("设备连接中，请连接后再试", Toast.LENGTH_SHORT);
        } else {
            viewModel.setStateValue(2);
            // MainDialogObserver reads this time and customer on dialog code 3 to open the detect
            // screen.
            viewModel.pendingCustomer.longValue = DateUtils.currentTimeMillis();
            viewModel.pendingCustomer.data = data;
        }
    }
}
