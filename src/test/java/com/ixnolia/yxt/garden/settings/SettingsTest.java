/*
 * Exercises the user's own screens: personal info, settings, sub-accounts, kindergarten details,
 * garden introduction, feedback, about and help. Each test starts GardenServer, logs the principal
 * in through Screens.login and clears toasts. It then reads what reached the server from
 * server.log() lines or from ApiService calls made by the test itself. takePhoto acts as the
 * camera by writing bytes to the path behind the capture intent's output URI and returning
 * RESULT_OK, so avatar, section and feedback uploads can be checked end to end. Results between
 * activities built separately are passed back by hand with receiveResult.
 */
package com.ixnolia.yxt.garden.settings;

import static com.ixnolia.yxt.garden.Screens.next;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.MediaStoreProvider;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.Screens;
import com.ixnolia.yxt.garden.activity.AboutUsActivity;
import com.ixnolia.yxt.garden.activity.AccountManagerActivity;
import com.ixnolia.yxt.garden.activity.AddAccountActivity;
import com.ixnolia.yxt.garden.activity.FeedbackActivity;
import com.ixnolia.yxt.garden.activity.GardenIntroduceActivity;
import com.ixnolia.yxt.garden.activity.HelpActivity;
import com.ixnolia.yxt.garden.activity.LoginActivity;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.ModifyKinderInfoActivity;
import com.ixnolia.yxt.garden.activity.MyKinderActivity;
import com.ixnolia.yxt.garden.activity.NameEditActivity;
import com.ixnolia.yxt.garden.activity.PersonalInfoActivity;
import com.ixnolia.yxt.garden.activity.SettingActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.stub.GardenServer;
import com.ixnolia.yxt.garden.view.KinderShowView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The user's own screens, run against the stand-in server as the principal 王园长. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Started per test; its log records requests and stored uploads that the tests count and
     * search.
     */
    private GardenServer server;

    @Before
    public void login() {
        server = GardenServer.start();
        Screens.login("13800000001");
        // Clears toasts from the login, so the first toast a test waits for is one the test
        // caused.
        ShadowToast.reset();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits rather than asserts, because toasts that follow a server reply appear later.
     */
    private static void toast(String text) {
        Await.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Counts log lines naming the method's .html path; for example calls("appLogout") counts lines
     * containing "/appLogout.html".
     */
    private long calls(String method) {
        return server.log().stream().filter(l -> l.contains("/" + method + ".html")).count();
    }

    /** Opens the picture picker, chooses the camera; the camera writes the file it was given. */
    private static void takePhoto(Activity a, Runnable openPicker) throws Exception {
        // The media provider is registered here so the camera's output URI can be created and
        // queried.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        openPicker.run();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo).performClick();
        Intent camera = next(a);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Cursor output = a.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        output.moveToFirst();
        try (FileOutputStream out = new FileOutputStream(output.getString(0))) {
            // Four bytes are written, matching the 4 bytes the upload log line reports below.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void personalInfoShowsTheUserTakesANewAvatarAndRenames() throws Exception {
        ActivityController<PersonalInfoActivity> screen = Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity info = screen.get();
        assertEquals("王园长", text(info, R.id.tv_user_name));
        assertEquals("13800000001", text(info, R.id.tv_user_phone));

        takePhoto(info, () -> info.findViewById(R.id.layout_avatar).performClick());
        // The avatar is uploaded and the session's icon URL changes to the stored path under the
        // user's phone.
        Await.until(() -> App.session.getIcon().contains("/oss/example-img/13800000001/icon.jpg"));
        assertTrue(server.log().contains("stored example-img/13800000001/icon.jpg (4 bytes)"));

        info.findViewById(R.id.layout_name).performClick();
        Intent edit = next(info);
        Activity name = open(NameEditActivity.class, edit);
        EditText field = name.findViewById(R.id.et_name);
        assertEquals("王园长", field.getText().toString());
        // A name of a single space is refused, so the check trims before testing for empty.
        field.setText(" ");
        rightButton(name).performClick();
        toast("请输入名称");
        field.setText("王校长");
        rightButton(name).performClick();
        Await.until(name::isFinishing);
        assertEquals("王校长", App.session.getUserName());
        // Resuming makes the screen read the session again; exactly one modifyUserName call shows
        // the name was submitted once.
        screen.pause().resume();
        assertEquals("王校长", text(info, R.id.tv_user_name));
        assertEquals(1, calls("modifyUserName"));

        info.findViewById(R.id.layout_phone).performClick();
        assertTrue(next(info).getComponent().getClassName().endsWith("ModifyPhoneActivity"));
    }

    @Test
    public void settingsSwitchPushCheckAndDownloadTheUpdateAndLogOut() {
        SettingActivity settings = open(SettingActivity.class);
        View push = settings.findViewById(R.id.cb_push);
        // Each tap toggles push both in JPushInterface and in the saved setting.
        push.performClick();
        assertTrue(JPushInterface.stopped);
        assertFalse(SessionManager.getInstance().isPushEnabled());
        push.performClick();
        assertFalse(JPushInterface.stopped);
        assertTrue(SessionManager.getInstance().isPushEnabled());

        // installed 1.3.6: the offered 1.3.7 is newer in its last part only
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).versionName = "1.3.6";
        settings.findViewById(R.id.layout_check_update).performClick();
        // the loading dialog shows first; then the offer of the newer version
        Await.until(() -> String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains("1.3.7"));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = next(settings);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file is 22 bytes, and the install intent points at it with the
        // package-archive type.
        assertEquals(22, new File(install.getData().getPath()).length());

        settings.findViewById(R.id.layout_modify_pwd).performClick();
        assertTrue(next(settings).getComponent().getClassName().endsWith("ModifyPwdActivity"));

        settings.findViewById(R.id.btn_logout).performClick();
        Intent login = next(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Logout sets the user id to 0, tells the server once, opens login and finishes settings.
        assertEquals(0, App.session.getUserId());
        assertEquals(1, calls("appLogout"));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void subAccountsLoadAreAddedWithCheckedFieldsAndDeletedAfterConfirmation() {
        AccountManagerActivity accounts = open(AccountManagerActivity.class);
        ListView list = accounts.findViewById(R.id.listView);
        // One sub-account at first.
        Await.until(() -> list.getAdapter().getCount() == 1);

        accounts.findViewById(R.id.layout_add_account).performClick();
        Intent add = next(accounts);
        Activity form = open(AddAccountActivity.class, add);
        // The name is checked first, then a seven-digit phone is refused as malformed.
        rightButton(form).performClick();
        toast("请输入昵称");
        ((EditText) form.findViewById(R.id.et_name)).setText("钱副园长");
        ((EditText) form.findViewById(R.id.et_tel)).setText("1380000");
        rightButton(form).performClick();
        toast("请输入正确的手机号");
        ((EditText) form.findViewById(R.id.et_tel)).setText("13800000003");
        rightButton(form).performClick();
        Await.until(form::isFinishing);
        // The form's result is handed back by hand, and the list grows to two.
        shadowOf(accounts).receiveResult(add, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        assertEquals(2, list.getAdapter().getCount());

        // The right button switches the list into edit mode with delete icons shown; pressed again
        // at the end, it hides them.
        rightButton(accounts).performClick();
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_delete).getVisibility());
        row.findViewById(R.id.iv_delete).performClick();
        // The delete button fades in; the wait advances the looper 50 ms at a time until its alpha
        // is 1.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return row.findViewById(R.id.btn_delete).getAlpha() == 1f;
        });
        row.findViewById(R.id.btn_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until(() -> list.getAdapter().getCount() == 1);
        // The server received delGarden with the removed account's phone as gardenId.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("delGarden") && l.contains("gardenId=13800000003")));
        rightButton(accounts).performClick();
        assertEquals(View.GONE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).getVisibility());
    }

    @Test
    public void myKindergartenIsEditedCheckedAndSaved() {
        // A main screen is built first so its side menu can be checked after the save.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MyKinderActivity kinder = open(MyKinderActivity.class);
        EditText name = kinder.findViewById(R.id.et_kinderName);
        EditText code = kinder.findViewById(R.id.et_kinderCode);
        assertEquals("阳光幼儿园", name.getText().toString());
        assertEquals("YG01", code.getText().toString());
        // The first right-button tap enables the fields; later taps check and save.
        rightButton(kinder).performClick();
        assertTrue(name.isEnabled());
        name.setText("");
        rightButton(kinder).performClick();
        toast("请输入幼儿园名称");
        name.setText("星星幼儿园");
        code.setText("X1");
        rightButton(kinder).performClick();
        // Code X1 is refused by length, since 3 to 6 characters are allowed; XX01 passes.
        toast("园所号长度有误:3-6位");
        code.setText("XX01");
        rightButton(kinder).performClick();
        // The fields are disabled again once the save returns.
        Await.until(() -> !name.isEnabled());
        assertEquals("星星幼儿园", App.session.getKinderName());
        // Reading the user info back from the server shows the save reached it.
        ApiResponse user = ApiService.getInstance().getUserInfo();
        assertEquals("星星幼儿园", ResponseParser.getInstance().parseUserProfile(user).getKinderName());
        // Resuming the main screen makes its menu show the new name.
        main.pause().resume();
        assertEquals("星星幼儿园", ((TextView) main.get().getMainMenuFragment().getView().findViewById(R.id.tv_kinder)).getText().toString());
    }

    @Test
    public void gardenIntroductionLoadsAndASectionIsPublishedWithAPicture() throws Exception {
        GardenIntroduceActivity intro = open(GardenIntroduceActivity.class);
        KinderShowView feature = intro.findViewById(R.id.kinderShowView_mien);
        // The introduction's sections load from the server later.
        Await.until(() -> feature.getContent().startsWith("以自然教育为特色"));
        assertTrue(((KinderShowView) intro.findViewById(R.id.kinderShowView_baseData)).getContent().startsWith("阳光幼儿园创办于"));
        assertEquals("六一文艺汇演剪影。", ((KinderShowView) intro.findViewById(R.id.kinderShowView_feature)).getContent());

        feature.findViewById(R.id.tv_show_edit).performClick();
        Intent edit = next(intro);
        Activity editor = open(ModifyKinderInfoActivity.class, edit);
        EditText content = editor.findViewById(R.id.et_content);
        // The editor opens filled with the section's current text.
        assertEquals(feature.getContent(), content.getText().toString());
        content.setText("");
        rightButton(editor).performClick();
        toast("请输入内容描述");
        // Position 0 is the add cell while no picture is chosen; the camera picture lands in
        // AppState.imageList.
        takePhoto(editor, () -> ((GridView) editor.findViewById(R.id.gridView)).performItemClick(null, 0, 0));
        assertEquals(1, AppState.imageList.size());
        content.setText("每班都有小菜园和小鸡。");
        rightButton(editor).performClick();
        Await.until(editor::isFinishing);
        // Only the result code is returned; the intro loads again from the server and shows the
        // new text with one picture.
        shadowOf(intro).receiveResult(edit, shadowOf(editor).getResultCode(), null);
        Await.until(() -> feature.getContent().equals("每班都有小菜园和小鸡。"));
        assertEquals(1, ((LinearLayout) feature.findViewById(R.id.layout_show_pics)).getChildCount());
    }

    @Test
    public void feedbackWithTextAndAPictureReachesTheServer() throws Exception {
        FeedbackActivity feedback = open(FeedbackActivity.class);
        EditText text = feedback.findViewById(R.id.et_feedback);
        feedback.findViewById(R.id.btn_submit).performClick();
        toast("请输入反馈内容");
        takePhoto(feedback, () -> ((GridView) feedback.findViewById(R.id.gridview)).performItemClick(null, 0, 0));
        text.setText("希望增加家长留言功能");
        feedback.findViewById(R.id.btn_submit).performClick();
        Await.until(feedback::isFinishing);
        JsonObject held = null;
        // Lists type "5" notices back from the server and keeps the one with this text from this
        // user; if none matches, held stays null and the test fails with a NullPointerException.
        for (JsonElement n : ApiService.getInstance().listNotices("", "", "5", "1").getData()) {
            if (n.getAsJsonObject().get("content").getAsString().equals("希望增加家长留言功能")
                    && n.getAsJsonObject().get("uid").getAsString().equals("13800000001")) {
                held = n.getAsJsonObject();
            }
        }
        assertEquals("1", held.get("kinderId").getAsString());
        assertEquals(1, held.getAsJsonArray("picurl").size());
    }

    @Test
    public void aboutOpensTheWebsiteAndHelpShowsItsPage() {
        AboutUsActivity about = open(AboutUsActivity.class);
        about.findViewById(R.id.btn_website).performClick();
        Intent site = next(about);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The website link is the server's root URL on its port.
        assertEquals("http://127.0.0.1:" + server.port() + "/", site.getDataString());
        HelpActivity help = open(HelpActivity.class);
        ViewGroup content = help.findViewById(android.R.id.content);
        // In the help page, child 1 of the first content group holds its text.
        assertTrue(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getText().toString().contains("意见反馈"));
    }
}
