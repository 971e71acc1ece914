/*
 * Builds the greenDAO session for three tables. For each DAO class it creates a new config from
 * the map entry, gives that config an identity scope of the requested type, creates the DAO and
 * registers it under its entity class. The map must hold an entry for all three DAO classes.
 * Registration lets the base session route entity-typed calls to the matching DAO.
 */
package app.database;

import com.caldavan.cpm.database.TrainArchivesDao;
import com.caldavan.cpm.database.TrainRecordDao;
import com.caldavan.cpm.database.VisionBeanDao;
import com.caldavan.cpm.database.entity.TrainArchives;
import com.caldavan.cpm.database.entity.TrainRecord;
import com.caldavan.cpm.database.entity.VisionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig archivesConfig;
    public final DaoConfig recordConfig;
    public final DaoConfig visionConfig;
    public final TrainArchivesDao archivesDao;
    public final TrainRecordDao recordDao;
    public final VisionBeanDao visionDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        archivesConfig = new DaoConfig(daoConfigMap.get(TrainArchivesDao.class));
        // With IdentityScopeType.Session, loaded entities are cached per DAO, so repeated loads of
        // one key return the same object within this session.
        archivesConfig.initIdentityScope(type);
        recordConfig = new DaoConfig(daoConfigMap.get(TrainRecordDao.class));
        recordConfig.initIdentityScope(type);
        visionConfig = new DaoConfig(daoConfigMap.get(VisionBeanDao.class));
        visionConfig.initIdentityScope(type);
        archivesDao = new TrainArchivesDao(archivesConfig, this);
        recordDao = new TrainRecordDao(recordConfig, this);
        visionDao = new VisionBeanDao(visionConfig, this);
        registerDao(TrainArchives.class, archivesDao);
        registerDao(TrainRecord.class, recordDao);
        registerDao(VisionBean.class, visionDao);
    }

    public TrainArchivesDao getTrainArchivesDao() {
        return archivesDao;
    }

    public TrainRecordDao getTrainRecordDao() {
        return recordDao;
    }
}
