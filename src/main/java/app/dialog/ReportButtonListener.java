/*
 * Handles the confirm button of DetectResultDialog. It dismisses the dialog and turns the checked
 * radio buttons into final statuses in the dialog's config. If the activity has detected
 * something, it saves a training record with one archive per eye and opens the report screen.
 * State comes from the dialog's config and view and from the DetectActivity view model, reached
 * through the callback. The new record is left in SessionHolder before navigation. With no
 * callback set, a click only dismisses the dialog.
 */
package app.dialog;

import android.view.View;
import android.widget.RadioButton;
import android.widget.Toast;

import com.caldavan.cpm.R;
import com.caldavan.cpm.bean.ReportConfig;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.main.DetectActivity;
import com.caldavan.cpm.module.main.DetectActivity.ResultCallback;
import com.caldavan.cpm.module.main.DetectViewModel;
import com.caldavan.cpm.module.report.ReportActivity;

import app.database.DatabaseManager;
import app.ui.click.SessionHolder;
import app.util.DateUtils;
import app.util.ToastUtils;

import org.greenrobot.greendao.AbstractDaoSession;

import java.util.HashMap;

public class ReportButtonListener implements android.view.View.OnClickListener {
    public final DetectResultDialog dialog;
    public final View view;

    public ReportButtonListener(DetectResultDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if (dialog.callback != null) {
            // Only status 1 is refined, checking the buttons in order: "no" gives 2, "pass" gives
            // 3 and "weak" gives 4. With nothing checked, the status stays 1, and other statuses
            // stay as they are. For example, right 1 with pass checked becomes 3.
            if (dialog.config.rightStatus == 1) {
                if (((RadioButton)this.view.findViewById(R.id.rb_right_cf_no)).isChecked()) {
                    dialog.config.rightStatus = 2;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_right_cf_pass)).isChecked()) {
                    dialog.config.rightStatus = 3;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_right_cf_weak)).isChecked()) {
                    dialog.config.rightStatus = 4;
                }
            }

            if (dialog.config.leftStatus == 1) {
                if (((RadioButton)this.view.findViewById(R.id.rb_left_cf_no)).isChecked()) {
                    dialog.config.leftStatus = 2;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_left_cf_pass)).isChecked()) {
                    dialog.config.leftStatus = 3;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_left_cf_weak)).isChecked()) {
                    dialog.config.leftStatus = 4;
                }
            }

            if (dialog.config.douStatus == 1) {
                if (((RadioButton)this.view.findViewById(R.id.rb_double_cf_no)).isChecked()) {
                    dialog.config.douStatus = 2;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_double_cf_pass)).isChecked()) {
                    dialog.config.douStatus = 3;
                } else if (((RadioButton)this.view.findViewById(R.id.rb_double_cf_weak)).isChecked()) {
                    dialog.config.douStatus = 4;
                }
            }

            ReportConfig dialogConfig = dialog.config;
            // The cast needs the dialog to have been built with a DetectActivity.ResultCallback,
            // which exposes the activity and its view model.
            ResultCallback callback = (ResultCallback) dialog.callback;
            ReportConfig currentConfig = callback.activity.viewModel.buildReport();
            // This test uses a report freshly built by the view model, not the config just edited.
            // When all three of its statuses are 0, detecting is switched off and nothing is
            // saved.
            if (currentConfig.rightStatus == 0 && currentConfig.leftStatus == 0 && currentConfig.douStatus == 0) {
                // nothing has been detected yet, so there is no report to show
                ToastUtils.show("未开始检测，尚无报告", Toast.LENGTH_LONG);
                callback.activity.viewModel.setDetecting(false);
            } else {
                DetectViewModel viewModel = callback.activity.viewModel;
                // A single generated id links the record to all three of its archives.
                Long archivesId = DateUtils.newId();
                TrainRecord record = new TrainRecord();
                record.setArchivesId(archivesId);
                record.setLocalFlag(true);
                record.setQueueId(viewModel.queueItem.id);
                record.setChildId(viewModel.queueItem.childId);
                record.setNickName(viewModel.queueItem.nickName);
                record.setPhone(viewModel.queueItem.phone);
                record.setGender(viewModel.queueItem.gender);
                record.setBirthday(viewModel.queueItem.birthday);
                try {
                    record.setAge(DateUtils.getAge(viewModel.queueItem.birthday));
                } catch (Exception e) {
                    // age stays unset when the birthday can't be parsed
                }
                record.setCheckTime(DateUtils.now());
                // The checker's name is stored only when that option is enabled, and the unit name
                // only when SessionHolder has mine info.
                if (viewModel.checkUserEnabled.get()) {
                    record.setCheckUser(viewModel.checkUserName.get());
                }
                if (SessionHolder.getInstance().mineInfo != null) {
                    record.setUnitName(SessionHolder.getInstance().mineInfo.unitName);
                }
                HashMap<String, TrainArchives> archivesMap = new HashMap<>();
                // Keys "0", "1" and "2" hold the right, left and double archives, each built from
                // the refined status of its row.
                archivesMap.put(Integer.toString(0), viewModel.createArchives(0, archivesId, dialogConfig.rightStatus));
                archivesMap.put(Integer.toString(1), viewModel.createArchives(1, archivesId, dialogConfig.leftStatus));
                archivesMap.put(Integer.toString(2), viewModel.createArchives(2, archivesId, dialogConfig.douStatus));
                record.trainArchives = archivesMap;
                // Without a database session nothing is stored, but the report screen still opens
                // with the record. The record is written first, then each non-null archive, using
                // insertOrReplace so that an existing id is overwritten.
                if (DatabaseManager.Holder.INSTANCE.getSession() != null) {
                    AbstractDaoSession session = DatabaseManager.Holder.INSTANCE.getSession();
                    session.insertOrReplace(record);
                    if (record.getRightArchives() != null) {
                        session.insertOrReplace(record.getRightArchives());
                    }
                    if (record.getLeftArchives() != null) {
                        session.insertOrReplace(record.getLeftArchives());
                    }
                    if (record.getDoubleArchives() != null) {
                        session.insertOrReplace(record.getDoubleArchives());
                    }
                }
                SessionHolder.getInstance().trainRecord = record;
                viewModel.navigateTo(ReportActivity.class);
            }
        }
    }
}
