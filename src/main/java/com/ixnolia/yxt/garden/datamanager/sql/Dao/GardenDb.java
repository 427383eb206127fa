/*
 * Opens one process-wide helper for garden.db and creates the readed_msg and jpush_msg tables on
 * first use. Every DAO call goes through get().
 */
package com.ixnolia.yxt.garden.datamanager.sql.Dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnolia.yxt.garden.App;

/**
 * The app's local database: read marks and unread push messages.
 */
class GardenDb extends SQLiteOpenHelper {

    /**
     * Shared by every caller; get() is synchronized so only one helper is built.
     */
    private static GardenDb helper;
    private final Context context;

    private GardenDb(Context context) {
        super(context, "garden.db", null, 1);
        this.context = context;
    }

    static synchronized SQLiteDatabase get() {
        // A new App.context makes get() replace the helper instead of keeping the old one.
        if (helper == null || helper.context != App.context) {
            helper = new GardenDb(App.context);
        }
        return helper.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The (id, type) primary key lets INSERT OR REPLACE keep one mark per pair.
        db.execSQL("CREATE TABLE readed_msg (id INTEGER, type INTEGER, timestamp INTEGER, PRIMARY KEY (id, type))");
        // No key, so repeated inserts of the same message are all counted.
        db.execSQL("CREATE TABLE jpush_msg (msgId INTEGER, type INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
