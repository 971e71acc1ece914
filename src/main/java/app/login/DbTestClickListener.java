/*
 * Each click reads the database session from DatabaseManager.Holder.INSTANCE, queries the
 * TrainArchives and TrainRecord tables through greenDAO query builders and logs each result. Each
 * query is skipped when the session is null, and the list logged for it is then null.
 */
package app.login;


import android.view.View;

import app.database.DaoSession;
import app.database.DatabaseManager;
import app.util.DateUtils;
import app.util.Logger;
import app.util.text.StringUtils;

import com.caldavan.cpm.database.TrainArchivesDao;
import com.caldavan.cpm.database.TrainRecordDao;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.module.login.LoginActivity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * Debug click handler that writes a date calculation, the local training tables and three values
 * from DatabaseManager to the log. The constructor keeps nothing from the activity.
 */
public class DbTestClickListener implements View.OnClickListener {

    public DbTestClickListener(LoginActivity loginActivity) {

    }

    @Override
    public void onClick(View v) {
        String log = StringUtils.newBuilder("test日期:").append(DateUtils.addOneSecond("2023-08-18 23:59:58")).toString();
        Logger.log(log);

        // session is read once here and used for the archives branch and the final block.
        DaoSession session = DatabaseManager.Holder.INSTANCE.getSession();
        List<TrainRecord> recordList = null;
        List<TrainArchives> list;
        if (session == null) {
            list = null;
        } else {
            AbstractDao archivesDao = DatabaseManager.Holder.INSTANCE.getSession().getDao(TrainArchives.class);
            QueryBuilder archivesBuilder = archivesDao.queryBuilder();
            // Ascending CreateTime puts the oldest archive first.
            archivesBuilder.orderAsc(TrainArchivesDao.Properties.CreateTime);
            list = archivesBuilder.list();
        }
        Logger.log(list);

        // This check calls getSession again instead of using the session read above.
        if (DatabaseManager.Holder.INSTANCE.getSession() != null) {
            AbstractDao recordDao = DatabaseManager.Holder.INSTANCE.getSession().getDao(TrainRecord.class);
            QueryBuilder recordBuilder = recordDao.queryBuilder();
            // Ordered by LocalId ascending, so the record logged below as "test:2" is the one with
            // the lowest LocalId.
            recordBuilder.orderAsc(TrainRecordDao.Properties.LocalId);
            recordList = recordBuilder.list();
        }
        Logger.log(recordList);
        // The first stored training record, or null when there is none.
        Logger.log("test:2:" + (recordList == null || recordList.isEmpty() ? null : recordList.get(0).getDoubleArchives()));

        // The three DatabaseManager calls run only with a session; searchRecords gets a fixed
        // literal.
        if (session != null) {
            Logger.log(DatabaseManager.latestRecordTime());
            Logger.log(DatabaseManager.allRecords().toString());
            Logger.log(DatabaseManager.searchRecords("13000000000").toString());
        }
    }
}
