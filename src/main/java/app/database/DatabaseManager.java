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

import h.a.b.AbstractDao;
import h.a.b.f.Database;
import h.a.b.f.StandardDatabase;
import h.a.b.g.IdentityScopeType;
import h.a.b.h.DaoConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one session at a time, for one per-user database file. For userId "42" the file is
 * caldavan_cpm_42.db.
 */
public class DatabaseManager {

    public DaoSession session;

    public String databaseName;

    /**
     * INSTANCE is created when this holder class is first loaded.
     */
    public static class DatabaseManagerHolder {
        public static DatabaseManager INSTANCE = new DatabaseManager();
    }

    private DatabaseManager() {
    }

    /**
     * Opens the logged-in user's database lazily. Returns null when no session exists and no user
     * is set.
     */
    public DaoSession getSession() {
        if (session == null) {
            User user = SessionHolder.getInstance().user;
            if (user != null) {
                DatabaseManagerHolder.INSTANCE.openDatabase(AppContextHolder.getContext(), user.userId);
            }
        }
        return session;
    }

    public void openDatabase(Context context, String userId) {
        // Opening the same user again does nothing. Any other user replaces the current session.
        if (TextUtils.equals(userId, databaseName)) {
            return;
        }
        String name = String.format("caldavan_cpm_%s.db", userId);
        AppOpenHelper helper = new AppOpenHelper(context, name);
        SQLiteDatabase db = helper.getWritableDatabase();
        Database database = new StandardDatabase(db);
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(TrainArchivesDao.class, new DaoConfig(database, TrainArchivesDao.class));
        daoConfigMap.put(TrainRecordDao.class, new DaoConfig(database, TrainRecordDao.class));
        daoConfigMap.put(VisionBeanDao.class, new DaoConfig(database, VisionBeanDao.class));
        session = new DaoSession(database, IdentityScopeType.Session, daoConfigMap);
        // Set only after the session is built, so a failure above keeps the earlier name.
        databaseName = userId;
    }
}
