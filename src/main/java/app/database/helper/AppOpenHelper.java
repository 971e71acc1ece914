/*
 * Concrete helper that DatabaseManager creates for each per-user file name, to open that file with
 * the version 1 schema.
 */
package app.database.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.database.SchemaOpenHelper;

public class AppOpenHelper extends SchemaOpenHelper {

    public AppOpenHelper(Context context, String name) {
        super(context, name);
    }

    // No migrations: upgrades leave the schema unchanged
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
