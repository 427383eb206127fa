/*
 * Stateless singleton over the jpush_msg table; every call gets the database through
 * GardenDb.get(). Education-circle rows use type 15 with the module id as msgId.
 */
package com.ixnolia.yxt.garden.datamanager.sql.Dao;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.ixnolia.yxt.garden.datamanager.entity.JPushMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Unread push messages by type (7 teachers, 8 students, 15 education circle, or a notice type).
 */
public class JPushMsgDao {

    private static final int EDU_CIRCLE = 15;
    /**
     * Holds no fields, so sharing one instance has no effect on results.
     */
    private static final JPushMsgDao instance = new JPushMsgDao();

    public static JPushMsgDao getInstance() {
        return instance;
    }

    public void insert(long msgId, int type) {
        // Duplicates are kept; two inserts of the same msgId and type count as 2.
        GardenDb.get().execSQL("INSERT INTO jpush_msg (msgId, type) VALUES (?, ?)", new Object[] { msgId, type });
    }

    public int getCount(int type) {
        // Example: two rows of type 7 and one of type 8 give getCount(7) == 2.
        return (int) DatabaseUtils.longForQuery(GardenDb.get(), "SELECT COUNT(*) FROM jpush_msg WHERE type = ?",
                new String[] { type + "" });
    }

    public List<JPushMsg> getAll(int type) {
        List<JPushMsg> list = new ArrayList<JPushMsg>();
        // Returns the messages' ids only; the type is already known from the argument.
        Cursor c = GardenDb.get().rawQuery("SELECT msgId FROM jpush_msg WHERE type = ?", new String[] { type + "" });
        while (c.moveToNext()) {
            list.add(new JPushMsg(c.getLong(0)));
        }
        c.close();
        return list;
    }

    public void deleteAll(int type) {
        // Removes every message of the type, for example once the user has seen them.
        GardenDb.get().execSQL("DELETE FROM jpush_msg WHERE type = ?", new Object[] { type });
    }

    /**
     * Deletes the education-circle messages of one module.
     */
    public void deleteEduCircleJPush(long moduleId) {
        // Removes every copy of that module's message, duplicates included.
        GardenDb.get().execSQL("DELETE FROM jpush_msg WHERE type = ? AND msgId = ?", new Object[] { EDU_CIRCLE, moduleId });
    }

    public int getEduCircleJPushCount(long moduleId) {
        // Counts only type 15 rows of that module; other types with the same msgId are ignored.
        return (int) DatabaseUtils.longForQuery(GardenDb.get(), "SELECT COUNT(*) FROM jpush_msg WHERE type = ? AND msgId = ?",
                new String[] { EDU_CIRCLE + "", moduleId + "" });
    }
}
