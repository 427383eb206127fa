/*
 * Robolectric tests that drive the member screen of one class while signed in as the principal.
 * open builds MemberActivity and waits for the teacher grid to draw. The tests then toggle edit
 * mode with the title bar's right button, tap grid cells, and check three things: the removal
 * requests in the stub server's log, the class total kept in App.session, and the call intent
 * started for a family member. The helpers all read the activity field, so open, or a direct
 * build, must run before rows or grid; count reads the server field inherited from AsPrincipal.
 */
package com.ixnolia.yxt.garden.classes;

import static com.ixnolia.yxt.garden.Screens.click;
import static com.ixnolia.yxt.garden.Screens.leftBeforeReplies;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static com.ixnolia.yxt.garden.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.AsPrincipal;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MemberActivity;
import com.ixnolia.yxt.garden.manager.ApiService;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The member screen of 小一班 (teachers 李老师 and 陈老师, students 刘小明 and 周小红). */
@RunWith(RobolectricTestRunner.class)
public class MemberTest extends AsPrincipal {

    /**
     * Stays null until open or a test assigns it, so grid and rows throw a NullPointerException if
     * called first.
     */
    private MemberActivity activity;

    private void open() {
        activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // Tab 0 holds the teachers, so every test that calls open starts with both teacher cells
        // drawn.
        rows(0, 2);
    }

    /** Waits until the tab's grid shows n rows (frames are drawn as the clock moves). */
    private void rows(int tab, int n) {
        // getChildCount counts drawn cell views rather than adapter items, so this waits for
        // layout as well as data.
        until(() -> grid(tab).getChildCount() == n);
    }

    private GridView grid(int tab) {
        // layout_content holds one page per tab in tab order, and each page's first child is its
        // grid: grid(1) is the second page's first child, the student grid.
        ViewGroup page = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_content)).getChildAt(tab);
        return (GridView) page.getChildAt(0);
    }

    private int count(String method, String ids) {
        // A line counts only if it contains both strings, so the argument text must match exactly:
        // "teacherIds=1, classId=1" misses a line that formats or orders those arguments
        // differently.
        return (int) server.log().stream().filter(l -> l.contains(method) && l.contains(ids)).count();
    }

    @Test
    public void editModeRemovesTheCheckedMembersAndBackLeavesItFirst() {
        open();
        assertEquals("李老师", ((TextView) grid(0).getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The first press enters edit mode, which relabels the button and shows the selection icon
        // on every cell.
        click(rightButton(activity));
        assertEquals("删除", rightButton(activity).getText().toString());
        assertEquals(View.VISIBLE, grid(0).getChildAt(1).findViewById(R.id.iv_select).getVisibility());
        click(grid(0).getChildAt(0));
        // With one cell checked, the second press sends the removal.
        click(rightButton(activity));
        // Waits on shared AppState rather than on the screen, since the removal reply arrives
        // asynchronously.
        Await.until(() -> AppState.SelectedTeacherList.size() == 1);
        assertEquals(1, count("removeTeacherClass", "teacherIds=1, classId=1"));
        assertEquals("编辑", rightButton(activity).getText().toString());
        // Two teachers plus two students make a total of 4; removing one teacher leaves "3".
        assertEquals("3", App.session.getClassList().get(0).getTotal());

        click(activity.findViewById(R.id.tv_student));
        rows(1, 2);
        click(rightButton(activity));
        click(grid(1).getChildAt(0));
        // Both students are checked before the press, so the single request with "babyIds=1,2"
        // shows the removal is sent in one batch.
        click(grid(1).getChildAt(1));
        click(rightButton(activity));
        Await.until(() -> AppState.SelectedStudentList.isEmpty());
        assertEquals(1, count("removeBabyClass", "babyIds=1,2"));

        // Re-enters edit mode so that back can be seen leaving that mode first.
        click(rightButton(activity));
        activity.onBackPressed();
        // The first back press only leaves edit mode: the label returns and the activity stays
        // open, while the second press finishes it.
        assertEquals("编辑", rightButton(activity).getText().toString());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aStudentsFamilyMemberCanBeCalled() {
        open();
        click(activity.findViewById(R.id.tv_student));
        rows(1, 2);
        // Outside edit mode, tapping a student opens the family popup instead of checking the
        // cell.
        click(grid(1).getChildAt(0));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView family = popup.getContentView().findViewById(R.id.lv_family);
        assertEquals(2, family.getAdapter().getCount());
        // Picks position 1, the second family member; the popup must close before the call dialog
        // is used.
        family.performItemClick(null, 1, 1);
        assertFalse(popup.isShowing());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only the positive button leads to the call, whose tel: data carries the picked member's
        // number.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13700000002", call.getDataString());
    }

    @Test
    public void leavingBeforeTheMembersLoadFailsNoTask() {
        // Tears the screen down before the stub answers the two named requests; an empty list is
        // the expected result.
        assertEquals(List.of(), leftBeforeReplies(server, () -> Robolectric.buildActivity(MemberActivity.class).setup()
                .pause().stop().destroy(), "listTeachersByClassCode", "listStudentsByClassCode"));
    }

    @Test
    public void aFailedLoadLeavesTheMemberTotalAlone() {
        // With class "1" gone on the server, both member loads get a failure reply.
        ApiService.getInstance().removeClass("1");
        // Builds the activity directly instead of calling open, because no rows will ever appear.
        activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // both loads refused, and their tasks ended: what they posted is handled below
        until(() -> count("failed", "班级不存在") == 2 && Thread.getAllStackTraces().values().stream()
                .flatMap(Arrays::stream).noneMatch(frame -> frame.getClassName().endsWith("LoadTask")));
        // Runs the failure messages the tasks posted to the main looper, so the total is checked
        // after their handlers have run, not before.
        shadowOf(Looper.getMainLooper()).idle();
        // The total keeps its seeded value of 4 when both loads fail.
        assertEquals("4", App.session.getClassList().get(0).getTotal());
    }
}
