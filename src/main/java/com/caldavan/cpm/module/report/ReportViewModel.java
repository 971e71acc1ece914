/*
 * Backs the training report screen. It holds bindable state for the right eye, the left eye and
 * both eyes, plus range helpers the layout can call, and it runs the save flow. saveReport sends
 * the current record's archives to the server. It then writes the returned archives id into the
 * archives, the record, the session's record and the local database. Next it pulls newer records
 * through fetchRecords and uploads the linked vision data under the new id. fetchRecords stores
 * fetched records locally and is also what closes the loading indicator after a successful save.
 */
package com.caldavan.cpm.module.report;

import androidx.databinding.ObservableField;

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

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import java.util.ArrayList;
import java.util.List;

import ui.adapter.TextAdapter;

/**
 * 项目描述：训练报告VM
 */
public class ReportViewModel extends BaseViewModel<RecordModel> {
    /**
     * Starts as an empty record, so saveReport's null check only triggers if something later sets
     * this field to null.
     */
    public ObservableField<TrainRecord> recordLiveData = new ObservableField<>(new TrainRecord());
    public ObservableField<Float> abilityLimit = new ObservableField<>(6f);
    public ObservableField<Float> doubleAbilityLimit = new ObservableField<>(4f);
    /**
     * The default 7.5 equals ageLimit for ages 8 to 12 (60 / 8).
     */
    public ObservableField<Float> durationLimit = new ObservableField<>(7.5f);

    public VisionBean visionBean;

    public ObservableField<TrainArchives> rightArchives = new ObservableField<>(new TrainArchives());
    public ObservableField<Boolean> firstSectionVisible = new ObservableField<>(true);
    public ObservableField<Boolean> rightVisible = new ObservableField<>(true);
    public ObservableField<String> rightPrompt = new ObservableField<>("");
    public ObservableField<Float> visionValue = new ObservableField<>(1f);
    /**
     * A plain field, not observable, so changing it does not refresh any binding.
     */
    public Float rightScale = 1f;
    public ObservableField<Boolean> rightScaleFlag = new ObservableField<>(false);
    public ObservableField<Boolean> rightSaved = new ObservableField<>(false);

    public ObservableField<TrainArchives> leftArchives = new ObservableField<>(new TrainArchives());
    public ObservableField<Boolean> secondSectionVisible = new ObservableField<>(true);
    public ObservableField<Boolean> leftVisible = new ObservableField<>(true);
    public ObservableField<String> leftPrompt = new ObservableField<>("");
    public ObservableField<Float> scaleValue = new ObservableField<>(1f);
    /**
     * Read by isLeftScaleAbnormal; like rightScale it is not observable.
     */
    public Float leftScale = 1f;
    public ObservableField<Boolean> extraInfoVisible = new ObservableField<>(false);
    public ObservableField<Boolean> leftSaved = new ObservableField<>(false);

    public ObservableField<TrainArchives> doubleArchives = new ObservableField<>(new TrainArchives());
    public ObservableField<Boolean> thirdSectionVisible = new ObservableField<>(true);
    public ObservableField<Boolean> doubleVisible = new ObservableField<>(true);
    public ObservableField<String> doublePrompt = new ObservableField<>("");
    public ObservableField<Boolean> doubleSaved = new ObservableField<>(false);

    public TextAdapter adapter = new TextAdapter();

    public ObservableField<Boolean> saveSucceeded = new ObservableField<>(false);

    /**
     * Null-tolerant comparisons for bindings: a null value makes each of these helpers return
     * false instead of throwing.
     */
    public final boolean isLessThan(Float value, float target) {
        return value != null && value < target;
    }

    public final boolean isGreaterThan(Float value, float target) {
        return value != null && value > target;
    }

    /**
     * upper comes before lower; isOutOfRange(1.3f, 1.25f, 0.8f) is true, while 1.0f with the same
     * bounds is false.
     */
    public final boolean isOutOfRange(Float value, float upper, float lower) {
        return value != null && (value > upper || value < lower);
    }

    public final boolean isValidValue(Float value) {
        // Treats magnitudes up to 0.001 as zero: 0.0005 gives false, -0.5 gives true.
        return value != null && Math.abs(value) > 0.001d;
    }

    /**
     * Age limit for the shrink and relax durations, in seconds: the time one cycle may take at the
     * single-eye ability limit of the age (cycles per minute), e.g. 60 / 8 = 7.5 for ages 8 to 12.
     */
    public static float ageLimit(Integer age) {
        // A null age throws on unboxing. Younger ages get longer limits: age 5 gives 60 / 6 = 10,
        // and age 13 or over gives 60 / 11, about 5.45.
        return 60F / (age <= 6 ? 6.0F : age == 7 ? 7.0F : age <= 12 ? 8.0F : 11.0F);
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
        // Asks for records between the two times, with the subscription tied to the view's
        // lifecycle. Loading is closed on both success and error, so saveReport relies on this
        // call to hide its own loading message.
        ApiClient.getInstance().listTrainRecords(startTime, endTime, 200).compose(getView().bindToLifecycle()).compose(new ScheduledTransformer<>()).subscribe(new CallbackSubscriber<BaseResponse<GetListRespBean<TrainRecord>>>() {
            @Override
            public void handleNext(BaseResponse<GetListRespBean<TrainRecord>> response) {
                // Only a successful response reaches the local database; a failed one leaves it
                // unchanged.
                if (response.success) {
                    List<TrainRecord> records = response.result.records;
                    DatabaseManager.saveRecords(records);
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
            // The normal range is 0.8 to 1.25 inclusive: 1.25 is normal, 1.26 is abnormal. A null
            // leftScale throws on unboxing, which the catch turns into false.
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
            // Applies the same 0.8 to 1.25 bounds to visionValue; a null value is reported as not
            // abnormal.
            if (this.visionValue.get() > 1.25 || this.visionValue.get() < 0.8) {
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
        // Ignores rapid repeat taps so that one tap sends one save.
        if (ClickUtils.isFastClick()) return;

        TrainRecord currentRecord = recordLiveData.get();
        if (currentRecord == null) {
            ToastUtils.show("当前无检测报告可保存", 0);
            return;
        }
        // Loading is posted before the request; on failure the callbacks below dismiss it, and on
        // success fetchRecords does.
        uiEvents.loadingData.postValue("保存报告中...");
        // Collects up to three archives in right, left, both-eyes order, skipping any the record
        // lacks; all are sent in one request.
        List<TrainArchives> archives = new ArrayList<>();
        if (currentRecord.getRightArchives() != null) {
            archives.add(currentRecord.getRightArchives());
        }
        if (currentRecord.getLeftArchives() != null) {
            archives.add(currentRecord.getLeftArchives());
        }
        if (currentRecord.getDoubleArchives() != null) {
            archives.add(currentRecord.getDoubleArchives());
        }
        //暂存一份档案id
        Long archivesId = currentRecord.getArchivesId();
        //清空原有档案id
        for (int i = 0; i < archives.size(); i++) {
            // The ids are cleared so the request carries none; afterwards the single id returned
            // by the server is set on every archive.
            if (archives.get(i) != null) {
                archives.get(i).setArchivesId(null);
            }
        }
        // archivesId, read before the ids were cleared, is used after the save to find the vision
        // entry stored under the old id.
        ApiClient.getInstance().saveTrainArchives(archives).compose(getView().bindToLifecycle()).compose(new ScheduledTransformer<>()).subscribe(new CallbackSubscriber<BaseResponse<Long>>() {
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
                            // All archives of one report share the one id returned by the server.
                            archives.get(i).setArchivesId(response.result);
                        }
                    }
                    // Local rows are only updated when a database session exists; without one the
                    // server save still goes on to the refresh below.
                    if (DatabaseManager.Holder.INSTANCE.getSession() != null) {
                        AbstractDaoSession daoSession = DatabaseManager.Holder.INSTANCE.getSession();
                        // The local rows take the server's archives id, so the sync below replaces them instead of adding a copy.
                        currentRecord.setArchivesId(response.result);
                        ((AbstractDao) daoSession.getDao(TrainArchives.class)).updateInTx(archives);
                        currentRecord.setSaveFlag(true);//已经保存
                        ((AbstractDao) daoSession.getDao(TrainRecord.class)).update(currentRecord);
                    }
                    //刷新列表
                    String dateTimeMillis = DatabaseManager.latestRecordTime();
                    // With no stored record time the fetch has no bounds. Otherwise it runs from
                    // one second after the newest stored record up to now, so that record is not
                    // fetched again.
                    if (dateTimeMillis == null) {
                        fetchRecords(null, null);
                    } else {
                        fetchRecords(DateUtils.addOneSecond(dateTimeMillis), DateUtils.now());
                    }
                    // Tells listeners on this key that the record list changed.
                    LiveEventBus.get("EVENT_REFRESH_RECORD").post("EVENT_REFRESH_RECORD");
                    //保存后获取视力id附带在视力数据当中
                    VisionBean vision = DatabaseManager.findVision(archivesId);
                    Long current = response.result;
                    recordLiveData.get().setArchivesId(current);
                    // The session's shared record gets the same id and saved flag, so code reading
                    // it sees the report as saved.
                    SessionHolder.getInstance().trainRecord.setArchivesId(current);
                    SessionHolder.getInstance().trainRecord.setSaveFlag(true);
                    if (vision != null) {
                        vision.setArchivesId(current);
                        // As with the archives, the local id is cleared and the new archives id
                        // set before the vision data is uploaded; VisionQueryCallback handles the
                        // reply.
                        vision.setId(null);
                        ApiClient.getInstance().saveVision(vision).compose(getView().bindToLifecycle()).compose(new ScheduledTransformer<>()).subscribe(new VisionQueryCallback(ReportViewModel.this));
                    }
                    //保存成功
                    saveSucceeded.set(true);
                } else {
                    // A failed response shows the server message, or the save-failed text, and
                    // closes loading here because fetchRecords is not called on this path.
                    ToastUtils.showOrResource(response.message, R.string.save_failed);
                    dismissLoading();
                }
            }

        });
    }

}
