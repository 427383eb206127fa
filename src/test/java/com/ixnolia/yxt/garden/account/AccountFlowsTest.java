/*
 * Drives the account screens end to end against the server that each test starts. Every screen is
 * built by Robolectric from the intent its predecessor started, its fields are typed in, and its
 * buttons are clicked. Captchas are read from the server log's SMS lines, and a login counts as
 * working only when MainActivity is started. Results that a screen hands back to an earlier one
 * are passed on by hand with receiveResult.
 */
package com.ixnolia.yxt.garden.account;

import static com.ixnolia.yxt.garden.Screens.next;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnolia.yxt.garden.AccountUtils;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.FillInCaptchaActivity;
import com.ixnolia.yxt.garden.activity.ForgetPwdActivity;
import com.ixnolia.yxt.garden.activity.InputGardenDataActivity;
import com.ixnolia.yxt.garden.activity.InputKinderCodeActivity;
import com.ixnolia.yxt.garden.activity.KinderAddrActivity;
import com.ixnolia.yxt.garden.activity.LoginActivity;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.ModifyPhoneActivity;
import com.ixnolia.yxt.garden.activity.ModifyPwdActivity;
import com.ixnolia.yxt.garden.activity.RegisterActivity;
import com.ixnolia.yxt.garden.activity.RegisterClauseActivity;
import com.ixnolia.yxt.garden.activity.SetPwdByCaptchaActivity;
import com.ixnolia.yxt.garden.manager.SessionManager;
import com.ixnolia.yxt.garden.model.Address;
import com.ixnolia.yxt.garden.model.UserProfile;
import com.ixnolia.yxt.garden.stub.GardenServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registration, forgotten password, phone and password changes, the sub-garden check. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest {

    /**
     * The seeded principal's phone; its password starts as 123456.
     */
    private static final String PRINCIPAL = "13800000001";
    private GardenServer server;

    @Before
    public void start() {
        server = GardenServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The last captcha the server sent to the phone, as its log shows it. */
    private String captcha(String phone) {
        // The variable is overwritten on each match, so after a resend the newest code wins. Null
        // means no SMS was logged for that phone. The code is taken as the line's last six
        // characters.
        String code = null;
        for (String line : server.log()) {
            if (line.startsWith("SMS to " + phone + ":")) {
                code = line.substring(line.length() - 6);
            }
        }
        return code;
    }

    private int sms(String phone) {
        // Counts the SMS lines for the phone, which shows whether a resend really sent a second
        // message.
        return (int) server.log().stream().filter(l -> l.startsWith("SMS to " + phone + ":")).count();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, resume and layout, so views are ready to be typed into.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static Intent started(Activity a, Class<?> expected) {
        // Waits for the start, checks its target class, and returns the intent so the next screen
        // can be built from it.
        Intent intent = next(a);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Logs in on the login screen; a main screen started means it worked. */
    private static LoginActivity login(String phone, String password) {
        // Reset first, so the wait below cannot be ended by a toast left from an earlier step.
        ShadowToast.reset();
        LoginActivity login = open(LoginActivity.class, null);
        type(login, R.id.et_cellphone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        // Either outcome ends the wait: a started screen on success, or a toast on refusal.
        Await.until(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
        return login;
    }

    private static boolean logsIn(String phone, String password) {
        Intent next = shadowOf(login(phone, password)).getNextStartedActivity();
        // A refused login starts nothing, which gives false. A sub-garden login starts
        // FillInCaptchaActivity and also gives false.
        return next != null && next.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    @Test
    public void registerGardenThenLogIn() throws Exception {
        LoginActivity login = open(LoginActivity.class, null);
        login.findViewById(R.id.btn_register).performClick();
        // The registration path runs through the clause page, a four-level address pick, a captcha
        // with a resend, the password, the garden code, and then a login with the new account.
        InputGardenDataActivity data = open(InputGardenDataActivity.class, started(login, InputGardenDataActivity.class));
        data.findViewById(R.id.tv_register_clause).performClick();
        RegisterClauseActivity clause = open(RegisterClauseActivity.class, started(data, RegisterClauseActivity.class));
        assertEquals("file:///android_asset/clause.html",
                shadowOf((WebView) clause.findViewById(R.id.webView)).getLastLoadedUrl());
        data.findViewById(R.id.layout_province).performClick();
        Intent pick = started(data, KinderAddrActivity.class);
        KinderAddrActivity addr = open(KinderAddrActivity.class, pick);
        ListView list = addr.findViewById(R.id.listView);
        String shown = "";
        for (String name : new String[]{"广东省", "广州市", "天河区", "石牌街道"}) {
            String before = shown;
            // Each tap loads the next level. Comparing the first item's code with the previous
            // level's keeps the loop from acting on the list still shown. The first level is
            // compared with "", so any non-empty list passes.
            Await.until(() -> list.getAdapter().getCount() > 0 && !((Address) list.getAdapter().getItem(0)).getCode().equals(before));
            shown = ((Address) list.getAdapter().getItem(0)).getCode();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((Address) list.getAdapter().getItem(i)).getName().equals(name)) {
                    // The row view for that position is built and its layout_addr child clicked,
                    // because that child carries the row's click handler.
                    list.getAdapter().getView(i, null, list).findViewById(R.id.layout_addr).performClick();
                    break;
                }
            }
        }
        // After the fourth level the address screen finishes with its result, which is handed back
        // to the data screen below.
        assertTrue(addr.isFinishing());
        shadowOf(data).receiveResult(pick, shadowOf(addr).getResultCode(), shadowOf(addr).getResultIntent());
        assertEquals("广东省广州市天河区石牌街道", ((TextView) data.findViewById(R.id.tv_province)).getText().toString());
        type(data, R.id.et_kinderName, "彩虹幼儿园");
        type(data, R.id.et_name, "刘园长");
        type(data, R.id.et_phone, "13800000009");
        ((CheckBox) data.findViewById(R.id.checkbox)).setChecked(true);
        data.findViewById(R.id.btn_get_captcha).performClick();
        RegisterActivity register = open(RegisterActivity.class, started(data, RegisterActivity.class));
        // Reaching the register screen has already sent exactly one SMS.
        assertEquals(1, sms("13800000009"));
        TextView resend = register.findViewById(R.id.tv_captcha_resent_countDown);
        Await.until(() -> resend.getText().toString().endsWith("秒后可重新发送"));
        // The private countdown is set to 0 so the resend link is enabled at the next tick instead
        // of after a full wait.
        java.lang.reflect.Field countdown = RegisterActivity.class.getDeclaredField("countdown");
        countdown.setAccessible(true);
        countdown.setInt(register, 0);
        Await.until(() -> resend.getText().toString().equals(register.getString(R.string.resend_captcha)));
        resend.performClick();
        // A resend must log a second SMS and start the countdown again.
        Await.until(() -> sms("13800000009") == 2 && resend.getText().toString().endsWith("秒后可重新发送"));
        // captcha returns the newest code, the one from the resend.
        type(register, R.id.et_captcha, captcha("13800000009"));
        type(register, R.id.et_password, "rainbow1");
        type(register, R.id.et_confirm_pwd, "rainbow1");
        register.findViewById(R.id.btn_submit).performClick();
        InputKinderCodeActivity code = open(InputKinderCodeActivity.class, started(register, InputKinderCodeActivity.class));
        assertEquals("彩虹幼儿园", ((TextView) code.findViewById(R.id.tv_kinderName)).getText().toString());
        type(code, R.id.et_kinderCode, "CH01");
        // Confirming the garden code returns to login with the new phone filled in.
        rightButton(code).performClick();
        LoginActivity back = open(LoginActivity.class, started(code, LoginActivity.class));
        assertEquals("13800000009", ((TextView) back.findViewById(R.id.et_cellphone)).getText().toString());
        assertTrue(logsIn("13800000009", "rainbow1"));
        // The logged registration request must carry the names typed and the area and street ids
        // of the address picked above.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("gardenRegister") && l.contains("userName=刘园长")
                && l.contains("kinderName=彩虹幼儿园") && l.contains("areaId=440106") && l.contains("streetId=44010601")));
    }

    @Test
    public void forgottenPasswordIsSetAgainByCaptcha() {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.et_phone, PRINCIPAL);
        forget.findViewById(R.id.btn_get_captcha).performClick();
        SetPwdByCaptchaActivity set = open(SetPwdByCaptchaActivity.class, started(forget, SetPwdByCaptchaActivity.class));
        // The code is the one the server logged for the principal's phone when the first screen
        // asked for it.
        type(set, R.id.et_captcha, captcha(PRINCIPAL));
        type(set, R.id.et_password, "newpass1");
        type(set, R.id.et_confirm_pwd, "newpass1");
        set.findViewById(R.id.btn_submit).performClick();
        started(set, LoginActivity.class);
        assertTrue(logsIn(PRINCIPAL, "newpass1"));
        // After the reset the old password must no longer log in.
        assertFalse(logsIn(PRINCIPAL, "123456"));
    }

    @Test
    public void boundPhoneChangesOnServerAndSession() {
        // Logging in first gives the modify screen a session to change.
        assertTrue(logsIn(PRINCIPAL, "123456"));
        ModifyPhoneActivity modify = open(ModifyPhoneActivity.class, null);
        type(modify, R.id.et_phone, "13800000077");
        modify.findViewById(R.id.btn_get_captcha).performClick();
        FillInCaptchaActivity fill = open(FillInCaptchaActivity.class, started(modify, FillInCaptchaActivity.class));
        type(fill, R.id.et_captcha, captcha("13800000077"));
        fill.findViewById(R.id.btn_submit).performClick();
        Await.until(fill::isFinishing);
        assertEquals(256, shadowOf(fill).getResultCode());
        // The new number must reach both SessionManager's stored user and App.session, and the
        // server must accept it for login.
        assertEquals(13800000077L, SessionManager.getInstance().getUserInfo().getPhoneNum());
        assertEquals(13800000077L, App.session.getPhoneNum());
        assertTrue(logsIn("13800000077", "123456"));
    }

    @Test
    public void passwordChangeNeedsTheOldOne() {
        assertTrue(logsIn(PRINCIPAL, "123456"));
        ModifyPwdActivity modify = open(ModifyPwdActivity.class, null);
        type(modify, R.id.et_old_pwd, "654321");
        type(modify, R.id.et_new_pwd, "secret22");
        type(modify, R.id.et_confirm_pwd, "secret22");
        rightButton(modify).performClick();
        // A wrong old password is refused by the server and shown as a toast, and the screen stays
        // open.
        Await.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        type(modify, R.id.et_old_pwd, "123456");
        rightButton(modify).performClick();
        Await.until(modify::isFinishing);
        // On success the new password is stored in SessionManager's user info.
        assertEquals("secret22", SessionManager.getInstance().getUserInfo().getPassword());
        assertTrue(logsIn(PRINCIPAL, "secret22"));
    }

    @Test
    public void subGardenPassesItsCaptchaBeforeTheMainScreen() {
        // 13800000002 logs in to the captcha check rather than to the main screen.
        LoginActivity login = login("13800000002", "123456");
        Intent check = started(login, FillInCaptchaActivity.class);
        FillInCaptchaActivity fill = open(FillInCaptchaActivity.class, check);
        type(fill, R.id.et_captcha, captcha("13800000002"));
        fill.findViewById(R.id.btn_submit).performClick();
        Await.until(fill::isFinishing);
        // Only after the captcha screen's result is passed back does login start MainActivity.
        shadowOf(login).receiveResult(check, shadowOf(fill).getResultCode(), null);
        started(login, MainActivity.class);
    }

    /** Empty or bad fields and refused requests keep the user on the screen with a message. */
    @Test
    public void badInputIsRefusedWithItsMessage() {
        ForgetPwdActivity forget = open(ForgetPwdActivity.class, null);
        type(forget, R.id.et_phone, "13800000055");
        forget.findViewById(R.id.btn_get_captcha).performClick();
        // An unregistered number is refused with a toast and starts no screen.
        Await.until(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(forget).getNextStartedActivity());

        AccountUtils.userInfo = new UserProfile();
        AccountUtils.userInfo.setPhoneNum(13800000009L);
        RegisterActivity register = open(RegisterActivity.class, null);
        // Each case fails one local check: an empty captcha, a 4-character password, or a
        // confirmation that differs. The toast is read right after the click with no wait, so
        // these checks run before any request.
        String[][] cases = {
            {"", "rainbow1", "rainbow1", register.getString(R.string.fill_in_captcha)},
            {"000000", "rain", "rain", register.getString(R.string.account_pwd_length)},
            {"000000", "rainbow1", "rainbow2", register.getString(R.string.account_pwd_not_same)},
        };
        for (String[] c : cases) {
            type(register, R.id.et_captcha, c[0]);
            type(register, R.id.et_password, c[1]);
            type(register, R.id.et_confirm_pwd, c[2]);
            register.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // With the confirmation matching, the captcha 000000 left from the last case goes to the
        // server, which answers 验证码错误.
        type(register, R.id.et_confirm_pwd, "rainbow1");
        register.findViewById(R.id.btn_submit).performClick();
        Await.until(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
