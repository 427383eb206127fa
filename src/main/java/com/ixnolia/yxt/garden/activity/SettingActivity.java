/*
 * Runs the settings screen, where each action works on a worker thread and comes back as a handler
 * message. The update check answers with APP_UPGRADE_REMIND or REMIND_UPGRADE_IS_LASTEST. The
 * first opens a dialog whose positive button builds a Downloader from App.getUpdateInfo() and
 * starts DownloadProgressTask. The DOWNLOAD_* messages then drive the progress text, the installer
 * and the closing of the progress. Logout succeeds with what 256, which replaces App.session with
 * an empty profile and clears the task back to login. The downloader field is shared between the
 * dialog, the polling task and the install step.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.comprj.base.BaseActivity;
import com.comprj.util.DialogUtil;
import com.comprj.util.ToastUtil;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.model.UserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Settings: push on or off, the password, the check for a newer version (offered, downloaded
 * and installed) and logout.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * The download of the newer version; DownloadProgressTask starts it and polls it.
     */
    Downloader downloader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleText(getString(R.string.settings_title));
        CheckBox push = (CheckBox) findViewById(R.id.cb_push);
        // The checkbox starts from the push flag kept by SessionManager.
        push.setChecked(SessionManager.getInstance().isPushEnabled());
        push.setOnCheckedChangeListener(new PushToggleListener(this));
        ((TextView) findViewById(R.id.tv_version)).setText(AppState.getLocalVersion());
        findViewById(R.id.layout_modify_pwd).setOnClickListener(this);
        findViewById(R.id.layout_check_update).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_modify_pwd) {
            startActivity(new Intent(this, ModifyPwdActivity.class));
        } else if (v.getId() == R.id.layout_check_update) {
            // The update check and logout both show a non-cancellable progress before their worker
            // starts.
            showProgress(getString(R.string.opt_going), 20, false, false);
            new Thread(new CheckUpgradeTask(this)).start();
        } else {
            showProgress(getString(R.string.opt_going), 20, false, false);
            // Any other click, here only btn_logout, logs out, and the user id is sent as text.
            new Thread(new LogoutTask(this, String.valueOf(App.session.getUserId()))).start();
        }
    }

    /**
     * The upgrade dialog: the positive button downloads the new version.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The file name carries the new version; for example version 2.1 becomes
            // garden-2.1.apk in the app's external files folder.
            downloader = new Downloader(App.getUpdateInfo().getDownloadUrl(),
                    new File(getExternalFilesDir(null), "garden-" + App.getUpdateInfo().getAppVersion() + ".apk"));
            // This progress stays open until the DOWNLOAD_FINISH message hides it.
            showProgress(getString(R.string.settings_downloading), 100, false, false);
            new Thread(new DownloadProgressTask(this)).start();
        } else {
            // Any other button only closes the dialog.
            dialog.dismiss();
        }
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message codes are hash codes of fixed strings, so the sender must use exactly the same
        // spelling, such as DOWNLOAD_SUCCESSE.
        if (msg.what == "APP_UPGRADE_REMIND".hashCode()) {
            DialogUtil.createDialog(this, "版本更新", "发现新版本" + App.getUpdateInfo().getAppVersion() + "\n"
                    + App.getUpdateInfo().getUpdateContent(), this, "立即更新", "以后再说").show();
        } else if (msg.what == "REMIND_UPGRADE_IS_LASTEST".hashCode()) {
            ToastUtil.show(this, R.string.settings_latest);
        } else if (msg.what == "DOWNLOAD_UPDATE_PROCESSE".hashCode()) {
            // msg.obj is appended as the percent; a value of 42 shows the downloading text
            // followed by 42%.
            setProgressMessage(getString(R.string.settings_downloading) + msg.obj + "%");
        } else if (msg.what == "DOWNLOAD_SUCCESSE".hashCode()) {
            // Hands the saved file to the package installer by its file Uri; this relies on
            // downloader having been set by the dialog's positive button.
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(downloader.file),
                    "application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (msg.what == "DOWNLOAD_FAILE".hashCode()) {
            ToastUtil.show(this, R.string.settings_download_fail);
        } else if (msg.what == "DOWNLOAD_FINISH".hashCode()) {
            // The download's progress is hidden only by this message.
            hideProgress();
        } else if (msg.what == 256) {
            // logged out on the server: forget the user and go back to login
            App.session = new UserProfile();
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        }
    }

    /**
     * Downloads a URL to a file on its own thread, telling how far it got.
     */
    static class Downloader implements Runnable {
        /**
         * url and file are fixed at construction; file is read again by the install step after a
         * successful download.
         */
        final String url;
        final File file;
        /**
         * Bytes written so far, volatile so a polling thread sees updates; only the download
         * thread writes it, so the += is not contended.
         */
        private volatile long done;
        /**
         * Stays -1 until the response arrives, and remains -1 when the server sends no length;
         * getProgress then reports 0.
         */
        private volatile long total = -1;
        /**
         * True from start() until run() ends on any path, including an early return or an
         * exception.
         */
        private volatile boolean downloading;

        Downloader(String url, File file) {
            this.url = url;
            this.file = file;
        }

        void start() {
            // Set before the thread starts, so a poller that checks right after start() does not
            // take the download as already finished.
            downloading = true;
            new Thread(this).start();
        }

        /**
         * The part downloaded, from 0 to 1.
         */
        double getProgress() {
            // For example 4096 of 16384 bytes gives 0.25; an unknown or zero total gives 0 instead
            // of a division by zero.
            return total > 0 ? (double) done / total : 0;
        }

        boolean isDownloading() {
            return downloading;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // A non-200 answer returns at once with no file written, while finally still
                // clears downloading.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return;
                }
                // getContentLength returns an int, -1 when the length is unknown.
                total = connection.getContentLength();
                file.getParentFile().mkdirs();
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    // The loop ends when read returns -1 at end of stream; done grows only after
                    // each write, so it never counts unwritten bytes.
                    for (int n; (n = in.read(buffer)) > 0; done += n) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // Failures are only printed; a caller sees just downloading turning false.
                e.printStackTrace();
            } finally {
                downloading = false;
            }
        }
    }
}
