/*
 * Tests the class management screens as the principal. Each change is checked in three places: the
 * screen, App.session, and the server read back through ApiService. Dialogs are confirmed through
 * the latest alert's positive button, and screens that return a result are fed back with
 * receiveResult.
 */
package com.ixnolia.yxt.garden.classes;

import static com.ixnolia.yxt.garden.Screens.click;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AsPrincipal;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.ClassDetailActivity;
import com.ixnolia.yxt.garden.activity.CreatClassActiity;
import com.ixnolia.yxt.garden.activity.NameEditActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Class management of 阳光幼儿园 (classes 小一班 XB01 and 中一班 ZB01), current class 小一班. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest extends AsPrincipal {

    /** The classes the server now lists for the user. */
    private static UserProfile onServer() {
        // Reads the user info straight from the server on the test thread, so server state is
        // checked apart from App.session.
        return ResponseParser.getInstance().parseUserProfile(ApiService.getInstance().getUserInfo());
    }

    private static void confirm() {
        // click also moves the looper forward 20 ms, so the dialog's action has started when this
        // returns.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void badClassNamesAndCodesAreRefusedBeforeAnyRequest() {
        CreatClassActiity create = Robolectric.buildActivity(CreatClassActiity.class).setup().get();
        // Each row holds a name, a code and the expected toast: an empty name, a 1-character name
        // against the 2-15 range, an empty code, and a 2-character code against the 3-12 range.
        String[][] cases = {{"", "DB01", "请输入班级名称"}, {"大", "DB01", "名称长度有误:2-15位"}, {"大一班", "", "请输入班级号"}, {"大一班", "D1", "班级号长度有误:3-12位"}};
        for (String[] c : cases) {
            ((EditText) create.findViewById(R.id.et_className)).setText(c[0]);
            ((EditText) create.findViewById(R.id.et_classCode)).setText(c[1]);
            click(create.findViewById(R.id.btn_submit));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The editor starts with the current name, so saving it unchanged must be refused as the
        // same name.
        Intent edit = new Intent().putExtra("type", "className").putExtra("name", "小一班");
        NameEditActivity rename = Robolectric.buildActivity(NameEditActivity.class, edit).setup().get();
        click(rightButton(rename));
        assertEquals(rename.getString(R.string.remind_newName_like_oldName), ShadowToast.getTextOfLatestToast());
        ((EditText) rename.findViewById(R.id.et_name)).setText(" ");
        click(rightButton(rename));
        assertEquals(rename.getString(R.string.remind_input_name), ShadowToast.getTextOfLatestToast());
        // No create or rename request may appear in the server log: every refusal happens before a
        // request.
        assertFalse(server.log().stream().anyMatch(l -> l.contains("createClass") || l.contains("modifyClassName")));
    }

    @Test
    public void renamedClassShowsInTheDetailsAndGoesToTheMainScreen() {
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class).setup().get();
        click(detail.findViewById(R.id.layout_className));
        // The detail screen starts the editor for a result. The same intent builds the editor and
        // later matches its result.
        Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
        NameEditActivity editor = Robolectric.buildActivity(NameEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.et_name)).setText("小二班");
        click(rightButton(editor));
        Await.until(editor::isFinishing);

        shadowOf(detail).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The new name must show on the detail screen, as the session's first class, and as the
        // server's first class.
        assertEquals("小二班", ((TextView) detail.findViewById(R.id.tv_className)).getText().toString());
        assertEquals("小二班", App.session.getClassList().get(0).getClassName());
        assertEquals("小二班", onServer().getClassList().get(0).getClassName());
        // The app's first broadcast in this test is the one that tells the main screen about the
        // rename.
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("REFRESH_CLASS_NAME", toMain.getAction());
        assertEquals("小二班", toMain.getStringExtra("className"));
    }

    @Test
    public void membersAndThenTheClassAreRemovedAfterConfirmation() {
        ClassDetailActivity detail = Robolectric.buildActivity(ClassDetailActivity.class).setup().get();
        click(detail.findViewById(R.id.layout_deleteAllMember));
        confirm();
        Await.until(() -> "所有成员删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Afterwards the server lists no students or teachers for XB01, and the session's total
        // for the class is the string "0".
        assertEquals(0, ApiService.getInstance().listStudentsByClassCode("XB01").getData().size());
        assertEquals(0, ApiService.getInstance().listTeachersByClassCode("XB01").getData().size());
        assertEquals("0", App.session.getClassList().get(0).getTotal());

        click(detail.findViewById(R.id.layout_deleteClass));
        confirm();
        Await.until(detail::isFinishing);
        // Removing 小一班 leaves only 中一班, both in the session and on the server.
        assertEquals(1, App.session.getClassList().size());
        assertEquals("中一班", onServer().getClassList().get(0).getClassName());
        assertEquals(1, onServer().getClassList().size());
    }
}
