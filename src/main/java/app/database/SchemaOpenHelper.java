/*
 * Opens a database at schema version 1 and, when the file is new, creates the three tables the
 * DAOs read and write; subclasses supply onUpgrade.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class SchemaOpenHelper extends DatabaseOpenHelper {

    public SchemaOpenHelper(Context context, String name) {
        // Version 1 is the requested version, so a file with an older stored version is passed to
        // the subclass's onUpgrade.
        super(context, name, 1);
    }

    // Creates the tables of schema version 1
    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        // ARCHIVES_ID is not unique here, so one archive can own several rows; saveRecords deletes
        // them by ARCHIVES_ID before inserting new ones.
        db.execSQL("CREATE TABLE \"TRAIN_ARCHIVES\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOCAL_FLAG\" INTEGER NOT NULL ,\"CREATE_BY\" TEXT,\"CHECK_USER\" TEXT,\"UPDATE_BY\" TEXT,\"CREATE_TIME\" TEXT,\"UPDATE_TIME\" TEXT,\"ARCHIVES_ID\" INTEGER,\"ID\" INTEGER,\"QUEUE_ID\" INTEGER,\"CHILD_ID\" INTEGER,\"RETICLE\" TEXT,\"LENS_DEGREE\" REAL,\"DEVICE_ID\" TEXT,\"MAC_ID\" TEXT,\"DELETED\" INTEGER,\"TYPE\" INTEGER,\"INSPECT\" TEXT,\"ADJUSTING_ABILITY\" REAL,\"ADJUSTING_DURATION\" REAL,\"SHRINK_DURATION\" REAL,\"RELAX_DURATION\" REAL,\"SR_RATE\" REAL,\"SHRINK_TIME\" TEXT,\"RELAX_TIME\" TEXT,\"CHECK_TIME\" TEXT,\"STATUS\" INTEGER,\"RECORD\" TEXT);");
        // ARCHIVES_ID is UNIQUE, so insertOrReplace with an archivesId that is already present
        // deletes the old row and inserts the new one with a fresh _id.
        db.execSQL("CREATE TABLE \"TRAIN_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"ARCHIVES_ID\" INTEGER UNIQUE ,\"QUEUE_ID\" INTEGER,\"CHILD_ID\" INTEGER,\"LOCAL_FLAG\" INTEGER NOT NULL ,\"SAVE_FLAG\" INTEGER NOT NULL ,\"ID\" INTEGER,\"NICK_NAME\" TEXT,\"PHONE\" TEXT,\"GENDER\" INTEGER,\"BIRTHDAY\" TEXT,\"AGE\" INTEGER,\"CHECK_TIME\" TEXT,\"CREATE_BY\" TEXT,\"CHECK_USER\" TEXT,\"UNIT_NAME\" TEXT,\"OD_RECORD\" TEXT,\"OS_RECORD\" TEXT,\"ALL_RECORD\" TEXT);");
        // ARCHIVES_ID is UNIQUE here as well, so a query by archive matches at most one row, which
        // findVision's unique() call relies on.
        db.execSQL("CREATE TABLE \"VISION_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOCAL_FLAG\" INTEGER NOT NULL ,\"ID\" INTEGER,\"ARCHIVES_ID\" INTEGER UNIQUE ,\"CHILD_ID\" INTEGER,\"QUEUE_ID\" INTEGER,\"DEAL_MODE\" TEXT,\"EYE_POSITION\" INTEGER,\"OD_AX\" INTEGER,\"OD_CC\" REAL,\"OD_DC\" REAL,\"OD_DS\" REAL,\"OD_OA\" REAL,\"OD_SC\" REAL,\"OD_SE\" REAL,\"OS_AX\" INTEGER,\"OS_CC\" REAL,\"OS_DC\" REAL,\"OS_DS\" REAL,\"OS_OA\" REAL,\"OS_SC\" REAL,\"OS_SE\" REAL,\"PD\" INTEGER,\"RECHECK_CYCLE\" INTEGER,\"REMARK\" TEXT,\"TRAIN_MODE\" INTEGER);");
    }
}
