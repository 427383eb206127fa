/*
 * Robolectric tests of the kindergarten's notices as the principal: lists of several types with
 * paging, refresh and read marks that last, a notice's detail and pictures, publishing a class
 * notice and a class photo, and deleting after a confirmation. Notices are created through
 * ApiService or ApiClient before a screen is opened, and each test then waits for rows to draw.
 * Some results are checked by querying the service directly. The static helpers list, count, row
 * and pickPicture are package-visible and shared with CircleTest; they assume a list scrolled to
 * the top and an activity that has just started the picker.
 */
package com.ixnolia.yxt.garden.content;

import static com.ixnolia.yxt.garden.Screens.login;
import static com.ixnolia.yxt.garden.Screens.pull;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static com.ixnolia.yxt.garden.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.AsPrincipal;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.ClassSelectActivity;
import com.ixnolia.yxt.garden.activity.CreatNoticeActivity;
import com.ixnolia.yxt.garden.activity.NoticeDetailActivity;
import com.ixnolia.yxt.garden.activity.NoticeListActivity;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.service.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Notices of 阳光幼儿园: lists, detail, publishing, deleting. */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest extends AsPrincipal {

    static ListView list(Activity activity) {
        // PullToRefreshListView wraps the real ListView that holds the rows.
        return ((PullToRefreshListView) activity.findViewById(R.id.listView)).getRefreshableView();
    }

    static int count(ListView list) {
        // The adapter also counts the header and footer added by pull-to-refresh: 6 adapter items
        // with 1 header and 1 footer give 4 notices.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    static View row(ListView list, int i) {
        // getChildAt indexes drawn children from the first visible one, so skipping the headers is
        // right only while the list is at the top.
        return list.getChildAt(list.getHeaderViewsCount() + i);
    }

    /** Answers the album picker the screen started with one picture file. */
    static void pickPicture(Activity activity) throws Exception {
        // Takes the most recent started intent, so this must be called right after the screen
        // launched the picker, or another intent is consumed.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("pic", ".jpg");
        // A few bytes are written so that the file exists and is not empty.
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        Item item = new Item();
        item.value = photo.getPath();
        ArrayList<Item> items = new ArrayList<>();
        items.add(item);
        // Replies with result code 256 and an EXTRA_IMAGE_LIST holding one Item whose value is the
        // temp file's path.
        shadowOf(activity).receiveResult(picker, 256, new Intent().putExtra("EXTRA_IMAGE_LIST", items));
    }

    private NoticeListActivity open(String type) {
        // noticeType selects which list loads; title is the screen's heading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeListActivity.class)
                .putExtra("noticeType", type).putExtra("title", "通知");
        return Robolectric.buildActivity(NoticeListActivity.class, intent).setup().get();
    }

    @Test
    public void listsOfEachTypeLoadPageRefreshAndKeepReadMarks() throws Exception {
        // the principal's notices of a minute or two ago, new to the vice-principal whatever the seed's dates
        for (int minutes = 2; minutes > 0; minutes--) {
            // minutes runs 2 then 1, giving timestamps 120000 ms and 60000 ms before now; the long
            // literal keeps the product in long arithmetic.
            ApiService.getInstance().createNotice("", "", "", "1", "例会" + minutes, "本周例会。", "" + (System.currentTimeMillis() - minutes * 60000L));
        }
        // The login switch comes after the creates, so they were made under the principal's
        // session.
        login("13800000002");
        ActivityController<NoticeListActivity> first = Robolectric.buildActivity(NoticeListActivity.class,
                new Intent().putExtra("noticeType", "1")).setup();
        NoticeListActivity notices = first.get();
        PullToRefreshListView view = notices.findViewById(R.id.listView);
        ListView list = view.getRefreshableView();
        // Two seeded type 1 notices (the delete test sees 2) plus the two created here make 4.
        until(() -> count(list) == 4);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_new).getVisibility());
        // Drives the pull-up listener directly, since there is no gesture; with every notice
        // already shown, the next page is empty.
        pull(view).onPullUpToRefresh(view);
        until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));

        row(list, 0).findViewById(R.id.layout_education_circle).performClick();
        // Opening the first notice clears only its own new mark; the second keeps its mark.
        until(() -> row(list, 0).findViewById(R.id.iv_new).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_new).getVisibility());
        ApiService.getInstance().createNotice("", "", "", "1", "食堂菜单", "下周食堂菜单已更新。", "" + System.currentTimeMillis());
        pull(view).onPullDownToRefresh(view);
        // A pull-down refresh picks up the menu notice, going from 4 to 5 rows.
        until(() -> count(list) == 5);
        // The first screen is destroyed before a new one opens, so the read mark seen next comes
        // from state outside that screen.
        first.pause().stop().destroy();

        ListView again = list(open("1"));
        until(() -> count(again) == 5);
        assertEquals(View.GONE, row(again, 2).findViewById(R.id.iv_new).getVisibility());
        // 40 days is 40*24*3600*1000 = 3,456,000,000 ms, over Integer.MAX_VALUE, so the 40L
        // operand is needed to avoid int overflow.
        ApiService.getInstance().createNotice("", "", "", "2", "上月通知", "上个月的通知。", "" + (System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        ListView kinder = list(open("2"));
        // One seeded type 2 notice plus this one make 2.
        until(() -> count(kinder) == 2);
        // a notice older than 30 days counts as read
        assertEquals(View.GONE, row(kinder, 1).findViewById(R.id.iv_new).getVisibility());
        String[] types = {"3", "12"};
        int[] sizes = {1, 2};
        for (int i = 0; i < types.length; i++) {
            ListView other = list(open(types[i]));
            // Copied into a local so the lambda below can capture an effectively final value.
            int size = sizes[i];
            until(() -> count(other) == size);
        }
    }

    @Test
    public void aNoticeOpensInDetailWithItsPictures() {
        // The picture is given as a path on the stub server; the detail screen later shows it in
        // full.
        ApiClient.getInstance().createNotice("", "example-img/classpic/1/1796954400000/1.png", "", "1", "运动会",
                "周六举行亲子运动会。", "" + System.currentTimeMillis());
        NoticeListActivity notices = open("1");
        ListView list = list(notices);
        until(() -> count(list) == 3);
        row(list, 0).findViewById(R.id.layout_education_circle).performClick();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        assertEquals("运动会", ((TextView) detail.findViewById(R.id.tv_notice_title)).getText().toString());
        ViewGroup pictures = detail.findViewById(R.id.layout_detail);
        // layout_detail holds two children for one picture, and its first child opens the image
        // viewer.
        assertEquals(2, pictures.getChildCount());
        pictures.getChildAt(0).performClick();
        // The viewer receives full URLs, so only the path suffix is compared.
        String[] urls = shadowOf(detail).getNextStartedActivity().getStringArrayExtra("EXTRA_IMAGE_URLS");
        assertTrue(urls[0].endsWith("/oss/example-img/classpic/1/1796954400000/1.png"));
    }

    @Test
    public void aClassNoticeNeedsItsTextAndAClassThenAppearsWithItsPicture() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatNoticeActivity.class)
                .putExtra("noticeType", "3").putExtra("title", "班级通知");
        CreatNoticeActivity editor = Robolectric.buildActivity(CreatNoticeActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("秋游通知");
        rightButton(editor).performClick();
        // Checks run in order: content is demanded first, then a class.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_content)).setText("周五去森林公园秋游。");
        rightButton(editor).performClick();
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        // Adding a class opens ClassSelectActivity, whose result is fed back to the editor by hand
        // below.
        editor.findViewById(R.id.iv_add_class).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        ClassSelectActivity classes = Robolectric.buildActivity(ClassSelectActivity.class, pick).setup().get();
        ListView classList = classes.findViewById(R.id.listView);
        until(() -> classList.getChildCount() == 2);
        // Picks the second class, the one reached later through currentClassIndex 1.
        classList.getChildAt(1).findViewById(R.id.layout_class).performClick();
        // Back press is what sets the picker's result code here.
        classes.onBackPressed();
        shadowOf(editor).receiveResult(pick, shadowOf(classes).getResultCode(), null);
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.layout_classList)).getChildCount());
        editor.onAddImageClick();
        pickPicture(editor);
        rightButton(editor).performClick();
        until(editor::isFinishing);
        // A successful publish finishes the editor with result code 512.
        assertEquals(512, shadowOf(editor).getResultCode());

        // Selects the class picked in the editor, since the class list shows notices of the
        // current class.
        AppState.currentClassIndex = 1;
        NoticeListActivity notices = open("3");
        ListView list = list(notices);
        until(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.layout_education_circle).performClick();
        // The detail screen receives the whole Notice as a serializable extra, so its title and
        // pictures are checked from there.
        Notice notice = (Notice) shadowOf(notices).getNextStartedActivity().getSerializableExtra("notice");
        assertEquals("秋游通知", notice.getTitle());
        assertEquals(1, notice.getPictures().size());
    }

    @Test
    public void aClassPhotoGoesUnderTheCurrentClassWithoutATitle() throws Exception {
        // Set before the editor is built, since a class photo goes to the current class without
        // one being chosen.
        AppState.currentClassIndex = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatNoticeActivity.class)
                .putExtra("noticeType", "10").putExtra("title", "班级照片");
        CreatNoticeActivity editor = Robolectric.buildActivity(CreatNoticeActivity.class, intent).setup().get();
        // Type "10" hides the title field, so only content and a picture are given.
        assertEquals(View.GONE, editor.findViewById(R.id.layout_title).getVisibility());
        ((EditText) editor.findViewById(R.id.et_content)).setText("中一班的手工课");
        editor.onAddImageClick();
        pickPicture(editor);
        rightButton(editor).performClick();
        until(editor::isFinishing);
        // Reads the stored notice through the service and parser instead of a screen.
        Notice photo = ResponseParser.getInstance().parseMessages(ApiService.getInstance().listNotices("2", "1", "10", "1")).get(0);
        // With currentClassIndex 1, the stored picture path carries the class segment 2.
        assertTrue(photo.getPictures().get(0).getBigPic().contains("/classpic/2/"));
        assertEquals("中一班的手工课", photo.getContent());
    }

    @Test
    public void aNoticeIsDeletedOnlyAfterConfirmation() {
        NoticeListActivity notices = open("1");
        ListView list = list(notices);
        until(() -> count(list) == 2);
        // The first delete tap is answered with the positive button, which leaves the notice in
        // place.
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // In this dialog the negative button is the one that deletes, so the second tap confirms
        // through it.
        assertEquals("继续删除", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        until(() -> count(list) == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The remaining row is the other seeded notice.
        assertEquals("消防检查", ((TextView) row(list, 0).findViewById(R.id.tv_title)).getText().toString());
        // The server holds one type 1 notice as well, so the delete reached it and did not only
        // change the list.
        assertEquals(1, ResponseParser.getInstance().parseMessages(ApiService.getInstance().listNotices("", "1", "1", "1")).size());
    }
}
