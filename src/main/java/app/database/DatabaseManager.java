package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.database.helper.AppOpenHelper;
import app.ui.click.SessionHolder;
import app.util.AppContextHolder;

import com.caldavan.cpm.bean.User;
import com.caldavan.cpm.database.TrainArchivesDao;
import com.caldavan.cpm.database.TrainRecordDao;
import com.caldavan.cpm.database.VisionBeanDao;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one session at a time, for one per-user database file. For userId "42" the file is
 * caldavan_cpm_42.db.
 */
public class DatabaseManager {

    public DaoSession session;

    public String openUserId;

    /**
     * INSTANCE is created when this holder class is first loaded.
     */
    public static class Holder {
        public static DatabaseManager INSTANCE = new DatabaseManager();
    }

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Opens the logged-in user's database lazily. Returns null when no session exists and no user
     * is set.
     */
    public DaoSession getSession() {
        if (session == null) {
            User user = SessionHolder.getInstance().user;
            if (user != null) {
                Holder.INSTANCE.openDatabase(AppContextHolder.getContext(), user.userId);
            }
        }
        return session;
    }

    public void openDatabase(Context context, String userId) {
        // Opening the same user again does nothing. Any other user replaces the current session.
        if (TextUtils.equals(userId, openUserId)) {
            return;
        }
        String name = String.format("caldavan_cpm_%s.db", userId);
        // The earlier user's database is closed before the new one replaces it.
        if (session != null) {
            session.getDatabase().close();
        }
        AppOpenHelper helper = new AppOpenHelper(context, name);
        SQLiteDatabase db = helper.getWritableDatabase();
        Database database = new StandardDatabase(db);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(TrainArchivesDao.class, new DaoConfig(database, TrainArchivesDao.class));
        daoConfigMap.put(TrainRecordDao.class, new DaoConfig(database, TrainRecordDao.class));
        daoConfigMap.put(VisionBeanDao.class, new DaoConfig(database, VisionBeanDao.class));
        session = new DaoSession(database, IdentityScopeType.Session, daoConfigMap);
        // Set only after the session is built, so a failure above keeps the earlier user.
        openUserId = userId;
    }

    /** CHECK_TIME of the newest record that came from the server, or null when none is stored. */
    public static String latestRecordTime() {
        List<TrainRecord> newest = Holder.INSTANCE.getSession().getTrainRecordDao().queryBuilder()
                .where(TrainRecordDao.Properties.LocalFlag.eq(false)).orderDesc(TrainRecordDao.Properties.CheckTime).limit(1).list();
        return newest.isEmpty() ? null : newest.get(0).getCheckTime();
    }

    /** Every stored record, newest first. */
    public static List<TrainRecord> allRecords() {
        return Holder.INSTANCE.getSession().getTrainRecordDao().queryBuilder().orderDesc(TrainRecordDao.Properties.CheckTime).list();
    }

    /** The records whose phone or name contains text, newest first. */
    public static List<TrainRecord> searchRecords(String text) {
        return Holder.INSTANCE.getSession().getTrainRecordDao().queryBuilder()
                .whereOr(TrainRecordDao.Properties.Phone.like("%" + text + "%"), TrainRecordDao.Properties.NickName.like("%" + text + "%"))
                .orderDesc(TrainRecordDao.Properties.CheckTime).list();
    }

    /** The vision data stored for an archive, or null. */
    public static VisionBean findVision(Long archivesId) {
        return Holder.INSTANCE.getSession().visionDao.queryBuilder().where(VisionBeanDao.Properties.ArchivesId.eq(archivesId)).unique();
    }

    /**
     * Stores records fetched from the server with their per-eye archives. The server's ids are
     * not row ids, so each row gets a new one; a record already stored under the same archivesId
     * is replaced (ARCHIVES_ID is UNIQUE), and so are its archives.
     */
    public static void saveRecords(List<TrainRecord> records) {
        DaoSession session = Holder.INSTANCE.getSession();
        for (TrainRecord record : records) {
            record.setLocalId(null);
            session.getTrainRecordDao().insertOrReplace(record);
            if (record.trainArchives != null) {
                session.getTrainArchivesDao().queryBuilder().where(TrainArchivesDao.Properties.ArchivesId.eq(record.getArchivesId()))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
                for (TrainArchives archives : record.trainArchives.values()) {
                    archives.setLocalId(null);
                    session.getTrainArchivesDao().insert(archives);
                }
            }
        }
    }
}
