/*
 * Stateless singleton over readed_msg that stores read marks and answers unread checks against a
 * 30-day window.
 */
package com.ixnolia.yxt.garden.datamanager.sql.Dao;

import android.database.DatabaseUtils;

import com.ixnolia.yxt.garden.datamanager.entity.ReadedMsg;

/**
 * Read marks of notices. Marks of messages older than EXPIRE_MS are deleted, and such messages
 * count as read.
 */
public class ReadedMsgDao {

    /**
     * 30 days is 2,592,000,000 ms, which is above the int maximum, so the 30L keeps the product a
     * long.
     */
    private static final long EXPIRE_MS = 30L * 24 * 3600 * 1000;
    private static final ReadedMsgDao instance = new ReadedMsgDao();

    public static ReadedMsgDao getInstance() {
        return instance;
    }

    public void save(ReadedMsg msg) {
        // Saving the same id and type again replaces the mark and its timestamp.
        GardenDb.get().execSQL("INSERT OR REPLACE INTO readed_msg (id, type, timestamp) VALUES (?, ?, ?)",
                new Object[] { msg.id, msg.type, msg.timestamp });
    }

    public boolean isUnReadMsg(long id, int type, long timestamp) {
        // A message older than the window returns false without a query; a newer one is unread
        // only with no mark.
        return timestamp >= System.currentTimeMillis() - EXPIRE_MS
                && DatabaseUtils.longForQuery(GardenDb.get(), "SELECT COUNT(*) FROM readed_msg WHERE id = ? AND type = ?",
                        new String[] { id + "", type + "" }) == 0;
    }

    public void deleteExpiredRecord() {
        // Drops marks older than the same window isUnReadMsg uses, so those messages still count
        // as read.
        GardenDb.get().execSQL("DELETE FROM readed_msg WHERE timestamp < ?",
                new Object[] { System.currentTimeMillis() - EXPIRE_MS });
    }
}
