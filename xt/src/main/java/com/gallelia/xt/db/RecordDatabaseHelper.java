/*
 * SQLite helper for record.db at schema version 1; onCreate builds the table on first open, and
 * onUpgrade does nothing.
 */
package com.gallelia.xt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Search-history database: table records(id, name).
public class RecordDatabaseHelper extends SQLiteOpenHelper {

    public RecordDatabaseHelper(Context context) {
        super(context, "record.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // name is declared varchar(200), but SQLite does not enforce that length.
        db.execSQL("create table records(id integer primary key autoincrement, name varchar(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
