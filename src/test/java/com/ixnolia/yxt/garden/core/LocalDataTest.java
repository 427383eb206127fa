package com.ixnolia.yxt.garden.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.datamanager.entity.ReadedMsg;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.ReadedMsgDao;
import com.ixnolia.yxt.garden.manager.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the app keeps on the device: the saved login and the read marks of notices. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {

    @Test
    public void savedAccountAndFlagsSurviveANewSessionManager() {
        assertNull(SessionManager.getInstance().getUserInfo().getPassword());
        assertEquals(0, SessionManager.getInstance().getUserInfo().getPhoneNum());

        // As registration leaves it (InputKinderCodeActivity), then a login's expiry sync.
        SessionManager.getInstance().saveAccount(13800000000L, "secret");
        SessionManager.getInstance().setAutoLogin(false);
        SessionManager.getInstance().setExpireTime(42L);

        SessionManager later = SessionManager.getInstance();
        assertEquals(13800000000L, later.getUserInfo().getPhoneNum());
        assertEquals("secret", later.getUserInfo().getPassword());
        assertTrue(later.isRememberPassword());
        assertEquals(42L, later.getExpireTime());

        // A password change keeps the account and replaces the saved password.
        later.updateSession("token", "newSecret");
        later.setAutoLogin(true);
        assertEquals(13800000000L, SessionManager.getInstance().getUserInfo().getPhoneNum());
        assertEquals("newSecret", SessionManager.getInstance().getUserInfo().getPassword());
        assertFalse(SessionManager.getInstance().isRememberPassword());
    }

    @Test
    public void readMarksAndTheirExpiry() {
        long now = System.currentTimeMillis();
        long old = now - 40L * 24 * 3600 * 1000;
        ReadedMsgDao dao = ReadedMsgDao.getInstance();
        assertTrue(dao.isUnReadMsg(7, 3, now));

        dao.save(new ReadedMsg(7, 3, now));
        dao.save(new ReadedMsg(7, 3, now));
        dao.save(new ReadedMsg(8, 3, old));
        assertFalse(dao.isUnReadMsg(7, 3, now));
        assertTrue(dao.isUnReadMsg(7, 11, now));
        assertFalse(dao.isUnReadMsg(9, 3, old));

        dao.deleteExpiredRecord();
        assertEquals(1, DatabaseUtils.queryNumEntries(App.context.openOrCreateDatabase("garden.db", 0, null), "readed_msg"));
        assertFalse(dao.isUnReadMsg(7, 3, now));
    }
}
