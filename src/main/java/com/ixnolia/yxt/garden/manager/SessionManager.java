package com.ixnolia.yxt.garden.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.model.UserProfile;

/**
 * The saved login (account, password, token) and the login and push switches, kept in
 * SharedPreferences so they outlive the app.
 */
public class SessionManager {

    private final SharedPreferences prefs = App.context.getSharedPreferences("session", Context.MODE_PRIVATE);

    public static SessionManager getInstance() {
        return new SessionManager();
    }

    public void saveSession(String account, String password) {
        prefs.edit().putString("account", account).putString("password", password).commit();
    }

    public void saveSession(long account, String password) {
        saveSession(account + "", password);
    }

    /**
     * After a password change: the token and the new password.
     */
    public void updateSession(String token, String password) {
        prefs.edit().putString("token", token).putString("password", password).commit();
    }

    /**
     * The saved account: phone 0 and password null when nothing is saved.
     */
    public UserProfile getUserInfo() {
        UserProfile user = new UserProfile();
        user.setPhoneNum(Long.parseLong(prefs.getString("account", "0")));
        user.setPassword(prefs.getString("password", null));
        return user;
    }

    /**
     * One stored flag: with auto-login off, saved credentials are only filled in.
     */
    public boolean isRememberPassword() {
        return !prefs.getBoolean("autoLogin", false);
    }

    public void setAutoLogin(boolean autoLogin) {
        prefs.edit().putBoolean("autoLogin", autoLogin).commit();
    }

    public long getExpireTime() {
        return prefs.getLong("expireTime", 0);
    }

    public void setExpireTime(long time) {
        prefs.edit().putLong("expireTime", time).commit();
    }

    /**
     * Push is on until the user turns it off.
     */
    public boolean isPushEnabled() {
        return prefs.getBoolean("pushEnabled", true);
    }

    public void setPushEnabled(boolean enabled) {
        prefs.edit().putBoolean("pushEnabled", enabled).commit();
    }
}
