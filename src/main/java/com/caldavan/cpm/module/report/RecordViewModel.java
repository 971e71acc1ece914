/*
 * Keeps the report list adapter filled from a local database and pulls only newer records from the
 * server. reload posts a loading message and reads the newest stored record time. It then calls
 * fetchRecords with a window that starts from that time, passed through DateUtils.addOneSecond,
 * and ends now. If nothing is stored, the window has no bounds. Every response path, whether
 * error, failed result or success, refills the adapter through refreshList and dismisses loading.
 */
package com.caldavan.cpm.module.report;

import app.database.DatabaseManager;
import androidx.databinding.ObservableField;

import android.app.Application;

import app.net.ApiClient;
import ui.adapter.TrainRecordAdapter;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import app.util.DateUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.GetListRespBean;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.calnevio.base.frame.mvvm.BaseViewModel;
import com.calnevio.base.net.http.BaseResponse;

import java.util.List;

public class RecordViewModel extends BaseViewModel<RecordModel> {

    public TrainRecordAdapter adapter = new TrainRecordAdapter();

    public ObservableField<String> statusText = new ObservableField<>("");

    public RecordViewModel(Application application) {
        super(application);
    }

    public void fetchRecords(String dateSyncFrom, String dateSyncTo) {
        Logger.log("获取列表的时间：" + dateSyncFrom + " -> " + dateSyncTo);
        ApiClient.getInstance().listTrainRecords(
                dateSyncFrom,
                dateSyncTo,
                200
            )
            .compose(getView().bindToLifecycle())
            .compose(new ScheduledTransformer<>())
            .subscribe(new CallbackSubscriber<BaseResponse<GetListRespBean<TrainRecord>>>() {
                @Override
                public void showError(String msg) {
                    // On error, the rows already in the database are still shown, so the list
                    // never stays stale or blank because of a failed request.
                    ToastUtils.showOrResource(msg, R.string.check_network);
                    refreshList();
                    dismissLoading();
                }

                @Override
                public void handleNext(BaseResponse<GetListRespBean<TrainRecord>> baseResponse) {
                    if(baseResponse.success){
                        // 保存此次拉取到的记录
                        DatabaseManager.saveRecords(baseResponse.result.records);
                        refreshList();
                        // 更新列表
                    } else {
                        ToastUtils.showOrResource(baseResponse.message, R.string.check_network);
                        refreshList();
                    }
                    dismissLoading();
                }
            });
    }

    /** 刷新本地列表 */
    public void refreshList(){
        List<TrainRecord> trainRecordList = DatabaseManager.allRecords();

        // The same items list is cleared and refilled in place rather than replaced, so the
        // adapter keeps its existing list object.
        adapter.items.clear();
        adapter.items.addAll(trainRecordList);

        for (int i = 0; i < trainRecordList.size(); i++) {
            Logger.log("报告 第" + i + "条:" + trainRecordList.get(i).toString());
        }
    }

    public void reload() {
        // 从网络重新请求
        uiEvents.loadingData.postValue("加载中...");
        String lastDate = DatabaseManager.latestRecordTime();
        // When no latest time is stored, both bounds are passed as null.
        if(lastDate == null){
            fetchRecords(null, null);
        } else {
            // The start is shifted by one second from the newest stored time, so that record is
            // not asked for again. For example, a stored latest time of 10:00:00 starts the
            // request at 10:00:01.
            fetchRecords(DateUtils.addOneSecond(lastDate), DateUtils.now());
        }
    }

    public RecordViewModel(Application application, RecordModel model) {
        super(application, model);
    }

}
