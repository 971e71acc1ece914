package com.caldavan.cpm.module.report;

import a.b.a.k;
import a.j.l;

import android.app.Application;

import app.database.DatabaseManager;
import app.net.ApiClient;
import app.report.VisionQueryCallback;
import app.rx.core.CallbackSubscriber;
import app.rx.core.ScheduledTransformer;
import app.ui.click.SessionHolder;
import app.util.ClickUtils;
import app.util.DateUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.GetListRespBean;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;
import com.calnevio.base.frame.mvvm.BaseViewModel;
import com.calnevio.base.net.http.BaseResponse;
import com.jeremyliao.liveeventbus.LiveEventBus;

import h.a.b.a_2;
import h.a.b.b_2;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.TextAdapter;

/**
 * 项目描述：训练报告VM
 */
public class ReportViewModel extends BaseViewModel<RecordModel> {
    public l<TrainRecord> recordLiveData = new l<>(new TrainRecord());
    public l<Float> visionLimitSix = new l<>(6f);
    public l<Float> visionLimitFour = new l<>(4f);
    public l<Float> visionLimitSevenHalf = new l<>(7.5f);

    public VisionBean visionBean;

    public l<TrainArchives> rightArchivesLiveData = new l<>(new TrainArchives());
    public l<Boolean> rightEnabled = new l<>(true);
    public l<Boolean> rightVisible = new l<>(true);
    public l<String> rightPrompt = new l<>("");
    public l<Float> rightScaleLiveData = new l<>(1f);
    public Float defaultScale = 1f;
    public l<Boolean> rightScaleFlag = new l<>(false);
    public l<Boolean> rightSaved = new l<>(false);

    public l<TrainArchives> leftArchivesLiveData = new l<>(new TrainArchives());
    public l<Boolean> leftEnabled = new l<>(true);
    public l<Boolean> leftVisible = new l<>(true);
    public l<String> leftPrompt = new l<>("");
    public l<Float> leftScaleLiveData = new l<>(1f);
    public Float leftScale = 1f;
    public l<Boolean> leftScaleFlag = new l<>(false);
    public l<Boolean> leftSaved = new l<>(false);

    public l<TrainArchives> doubleArchivesLiveData = new l<>(new TrainArchives());
    public l<Boolean> doubleEnabled = new l<>(true);
    public l<Boolean> doubleVisible = new l<>(true);
    public l<String> doublePrompt = new l<>("");
    public l<Boolean> doubleSaved = new l<>(false);

    public TextAdapter helper = new TextAdapter();

    public l<Boolean> saveSucceeded = new l<>(false);

    public final boolean isLessThan(Float value, float target) {
        return value != null && value < target;
    }

    public final boolean isGreaterThan(Float value, float target) {
        return value != null && value > target;
    }

    /**
     * This is true only when the value lies strictly outside the range from lower to upper. Null
     * gives false.
     */
    public final boolean isOutOfRange(Float value, float upper, float lower) {
        return value != null && (value > upper || value < lower);
    }

    public final boolean isNonZero(Float value) {
        // Magnitudes up to 0.001 count as zero. For example, 0.0005 gives false and 0.002 gives
        // true. Null also gives false.
        return value != null && Math.abs(value) > 0.001d;
    }


    public ReportViewModel(Application application) {
        super(application);
    }

    public ReportViewModel(Application application, RecordModel recordModel) {
        super(application, recordModel);
    }

    /**
     * 获取列表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void fetchRecords(String startTime, String endTime) {
        Logger.log("获取列表的时间：" + startTime + " -> " + endTime);
        ApiClient.getService().getRecordList(startTime, endTime, 200).compose(getView().getScheduler()).compose(new ScheduledTransformer<>()).subscribe(new CallbackSubscriber<BaseResponse<GetListRespBean<TrainRecord>>>() {
            @Override
            public void handleNext(BaseResponse<GetListRespBean<TrainRecord>> response) {
                // The loading message is dismissed whether or not the response reports success.
                if (response.success) {
                    List<TrainRecord> records = response.result.records;
                    k.j.p0(records);
                }
                dismissLoading();
            }

            @Override
            public void showError(String errorMessage) {
                dismissLoading();
            }
        });
    }

    /**
     * 左眼缩放比例是否异常
     */
    public boolean isLeftScaleAbnormal() {
        try {
            // Values from 0.8 to 1.25 inclusive count as normal, so 1.25 is normal and 1.26 is
            // abnormal. A null scale throws on unboxing, is caught, and counts as normal.
            if (this.leftScale > 1.25 || this.leftScale < 0.8) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 右眼缩放比例是否异常
     */
    public boolean isRightScaleAbnormal() {
        try {
            // A null value here also counts as normal, through the caught exception.
            if (this.rightScaleLiveData.b > 1.25 || this.rightScaleLiveData.b < 0.8) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 保存当前报告
     */
    public void saveReport() {
        // Repeated taps within the click interval are ignored, so only one save request starts.
        if (ClickUtils.isFastClick()) return;

        TrainRecord datum = recordLiveData.b;
        if (datum == null) {
            ToastUtils.showShort("当前无检测报告可保存", 0);
            return;
        }
        uiEvents.loadingMessage.postValue("保存报告中...");
        // The order is right, then left, then both eyes. Missing archives are skipped, so the list
        // may be empty and is still sent.
        List<TrainArchives> archives = new ArrayList<>();
        if (datum.getRightArchives() != null) {
            archives.add(datum.getRightArchives());
        }
        if (datum.getLeftArchives() != null) {
            archives.add(datum.getLeftArchives());
        }
        if (datum.getDoubleArchives() != null) {
            archives.add(datum.getDoubleArchives());
        }
        //暂存一份档案id
        Long archivesId = datum.getArchivesId();
        //清空原有档案id
        for (int i = 0; i < archives.size(); i++) {
            if (archives.get(i) != null) {
                archives.get(i).setArchivesId(null);
            }
        }
        ApiClient.getService().saveArchives(archives).compose(getView().getScheduler()).compose(new ScheduledTransformer<>()).subscribe(new CallbackSubscriber<BaseResponse<Long>>() {
            @Override
            public void showError(String errorMessage) {
                ToastUtils.showOrResource(errorMessage, R.string.save_failed);
                dismissLoading();
            }

            @Override
            public void handleNext(BaseResponse<Long> response) {
                if (response.success) {
                    ToastUtils.showShortResId(R.string.save_succeed);
                    //赋值档案id
                    for (int i = 0; i < archives.size(); i++) {
                        if (archives.get(i) != null) {
                            archives.get(i).setArchivesId(archivesId);
                        }
                    }
                    TrainRecord record = datum;
                    // The record is marked as saved locally only when a database session exists.
                    // The server save has already succeeded either way.
                    if (DatabaseManager.Holder.INSTANCE.getSession() != null) {
                        b_2 daoSession = DatabaseManager.Holder.INSTANCE.getSession();
                        record.setSaveFlag(true);//已经保存
                        ((a_2) daoSession.a(TrainRecord.class)).q(record);
                    }
                    //刷新列表
                    String dateTimeMillis = k.j.R();
                    // With no stored time, the full list is fetched. Otherwise fetching starts one
                    // second after that time and runs up to now.
                    if (dateTimeMillis == null) {
                        // The success branch never calls dismissLoading itself. The loading
                        // message is closed by the callbacks of this fetch.
                        fetchRecords(null, null);
                    } else {
                        fetchRecords(DateUtils.addOneSecond(dateTimeMillis), DateUtils.now());
                    }
                    LiveEventBus.get("EVENT_REFRESH_RECORD").post("EVENT_REFRESH_RECORD");
                    //保存后获取视力id附带在视力数据当中
                    VisionBean vision = k.j.n0(archivesId);
                    Long current = response.result;
                    recordLiveData.b.setArchivesId(current);
                    SessionHolder.getInstance().trainRecord.setArchivesId(current);
                    SessionHolder.getInstance().trainRecord.setSaveFlag(true);
                    if (vision != null) {
                        vision.setArchivesId(current);
                        // The id is cleared so the vision data is saved against the new archive id
                        // rather than its old row.
                        vision.setId(null);
                        ApiClient.getService().saveVision(vision).compose(getView().getScheduler()).compose(new ScheduledTransformer<>()).subscribe(new VisionQueryCallback(ReportViewModel.this));
                    }
                    //保存成功
                    saveSucceeded.i(true);
                } else {
                    ToastUtils.showOrResource(response.message, R.string.save_failed);
                    dismissLoading();
                }
            }

        });
    }

}
