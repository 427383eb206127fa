/*
 * Robolectric tests of the education circle tab in MainActivity, its article list and article
 * detail, the circle adapter's avatar handling, and the flow for creating, listing, opening and
 * deleting one's own circle post. Each test gets a fresh GardenServer and a login before it runs,
 * and the server is stopped after it. Screens are chained by hand: each started intent is captured
 * and used to build the next activity. Results are fed back with receiveResult. The row, count and
 * pickPicture helpers come from NoticeTest, so the header and footer offsets are handled the same
 * way in both.
 */
package com.ixnolia.yxt.garden.content;

import static com.ixnolia.yxt.garden.Screens.leftBeforeReplies;
import static com.ixnolia.yxt.garden.Screens.login;
import static com.ixnolia.yxt.garden.Screens.rightButton;
import static com.ixnolia.yxt.garden.Screens.seedPush;
import static com.ixnolia.yxt.garden.Screens.until;
import static com.ixnolia.yxt.garden.content.NoticeTest.count;
import static com.ixnolia.yxt.garden.content.NoticeTest.pickPicture;
import static com.ixnolia.yxt.garden.content.NoticeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.babycircle.CirlePostsDetailActivity;
import com.ixnolia.yxt.garden.activity.babycircle.CreatPostsActivity;
import com.ixnolia.yxt.garden.activity.babycircle.MyCirclePostsActivity;
import com.ixnolia.yxt.garden.activity.educircle.EduCircleDetailActivity;
import com.ixnolia.yxt.garden.activity.educircle.EduCircleMsgListActivity;
import com.ixnolia.yxt.garden.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.garden.adapter.CircleAdapter;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.service.ApiClient;
import com.ixnolia.yxt.garden.stub.GardenServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The education circle's categories and articles, and the circle's posts. */
@RunWith(RobolectricTestRunner.class)
public class CircleTest {

    /**
     * Created in start and stopped in stop, so no test sees another's log or data.
     */
    private GardenServer server;

    @Before
    public void start() {
        server = GardenServer.start();
        // Runs after the server starts, so every screen built in a test uses that login.
        login("13800000002");
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void categoriesShowTheirUnreadCountsAndOpenTheirArticles() {
        // Seeded before MainActivity is built, so the first category load can already see the
        // unread counts.
        seedPush(15);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("eduCircle");
        ListView categories = main.findViewById(R.id.tab_edu_circle).findViewById(R.id.listView);
        // Waits for both category rows to be drawn, since the load replies asynchronously.
        until(() -> categories.getChildCount() == 2);
        TextView unread = categories.getChildAt(0).findViewById(R.id.dot_unread);
        assertEquals("1", unread.getText().toString());
        // A category with no unread item has its badge gone rather than showing 0.
        assertEquals(View.GONE, categories.getChildAt(1).findViewById(R.id.dot_unread).getVisibility());

        // Opening the first category hides its badge at once and starts the article list, passing
        // the category name as the "title" extra.
        categories.performItemClick(categories.getChildAt(0), 0, 0);
        assertEquals(View.GONE, unread.getVisibility());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("育儿知识", intent.getStringExtra("title"));
        // Robolectric only records started intents, so the captured intent is used to build the
        // next screen.
        EduCircleMsgListActivity articles = Robolectric.buildActivity(EduCircleMsgListActivity.class, intent).setup().get();
        ListView list = articles.findViewById(R.id.listView);
        until(() -> list.getChildCount() == 2);
        assertEquals("如何让孩子爱上刷牙", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // The click goes to layout_item inside the row, the view that carries the listener, not to
        // the row itself.
        list.getChildAt(0).findViewById(R.id.layout_item).performClick();
        EduCircleDetailActivity article = Robolectric.buildActivity(EduCircleDetailActivity.class,
                shadowOf(articles).getNextStartedActivity()).setup().get();
        String url = shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadedUrl();
        // The article URL is built from the garden.server system property plus the article id,
        // here 2.
        assertEquals("http://" + System.getProperty("garden.server") + "/article/2", url);
    }

    @Test
    public void leavingBeforeTheCategoriesLoadFailsNoTask() {
        // The eduCircle tab is selected before teardown, so the getParentingType request is
        // already in flight when the screen is destroyed.
        assertEquals(List.of(), leftBeforeReplies(server, () -> {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            ((TabHost) main.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("eduCircle");
            main.pause().stop().destroy();
        }, "getParentingType"));
    }

    @Test
    public void aPostWithoutAnIconShowsNoAvatarInARowThatShowedOne() {
        // A plain Activity is enough to host the adapter, with no circle screen involved.
        CircleAdapter adapter = new CircleAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        List<Notice> posts = new ArrayList<>();
        // Two posts in the same shape: the first has an icon URL on the stub server, the second an
        // empty icon.
        for (String icon : new String[]{"http://" + System.getProperty("garden.server") + "/oss/example-img/classpic/1/1796954400000/1.png", ""}) {
            posts.add(new Notice(JsonParser.parseString("{\"title\":\"园务会议\",\"timestamp\":\"1797386400000\",\"picurl\":[],\"icon\":\"" + icon + "\"}")
                    .getAsJsonObject()));
        }
        adapter.setCircles(posts);
        // A null convertView makes the adapter inflate a new row for post 0.
        View row = adapter.getView(0, null, null);
        ImageView avatar = row.findViewById(R.id.iv_icon);
        // The avatar loads asynchronously, so the test waits for the drawable before reusing the
        // row.
        until(() -> avatar.getDrawable() != null);
        // Passing the same row as convertView recycles it for post 1, whose empty icon must clear
        // the avatar left over from post 0.
        adapter.getView(1, row, null);
        assertNull(avatar.getDrawable());
    }

    @Test
    public void aPostWithAPictureAppearsInMyPostsUntilItIsDeleted() throws Exception {
        // The list below ends up holding only the post made in the editor, so this notice does not
        // appear among my posts.
        ApiClient.getInstance().createNotice("", "", "", "1", "园务会议", "会议改到周四下午。", "");
        MyCirclePostsActivity mine = Robolectric.buildActivity(MyCirclePostsActivity.class).setup().get();
        ListView myPosts = ((PullToRefreshListView) mine.findViewById(R.id.listView)).getRefreshableView();
        // Waits until the first getMyNotices request reaches the server, so the initial load is
        // not mistaken for the reload after posting.
        until(() -> server.log().stream().anyMatch(l -> l.contains("getMyNotices")));
        ((ViewGroup) mine.findViewById(R.id.topCtrlBar)).getChildAt(2).performClick();
        Intent create = shadowOf(mine).getNextStartedActivity();
        CreatPostsActivity editor = Robolectric.buildActivity(CreatPostsActivity.class, create).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("亲子阅读");
        rightButton(editor).performClick();
        // A title without content is refused with a toast before anything is sent.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) editor.findViewById(R.id.et_content)).setText("和孩子一起读了三本绘本。");
        GridView grid = editor.findViewById(R.id.gridview);
        // With no picture yet, tapping grid position 0 opens a dialog whose album item starts the
        // picker that pickPicture answers.
        grid.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        pickPicture(editor);
        // With a picture added, the same position opens the zoom screen instead.
        grid.performItemClick(null, 0, 0);
        assertEquals(ImageZoomActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        rightButton(editor).performClick();
        until(editor::isFinishing);
        // The editor's result code goes back to the list by hand; this is what triggers the
        // reload.
        shadowOf(mine).receiveResult(create, shadowOf(editor).getResultCode(), null);
        // count excludes the pull-to-refresh header and footer, so 1 means one post row.
        until(() -> count(myPosts) == 1);
        assertEquals("亲子阅读", ((TextView) row(myPosts, 0).findViewById(R.id.tv_title)).getText().toString());

        // A row opens its detail through layout_education_circle.
        row(myPosts, 0).findViewById(R.id.layout_education_circle).performClick();
        CirlePostsDetailActivity post = Robolectric.buildActivity(CirlePostsDetailActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        assertEquals("和孩子一起读了三本绘本。", ((TextView) post.findViewById(R.id.tv_content)).getText().toString());
        // layout_detail holds two children for the one picture attached.
        assertEquals(2, ((ViewGroup) post.findViewById(R.id.layout_detail)).getChildCount());
        assertEquals("删除", rightButton(post).getText().toString());
        // On one's own post the right button deletes it; the detail screen then finishes and the
        // list reloads empty.
        rightButton(post).performClick();
        until(post::isFinishing);
        until(() -> count(myPosts) == 0);
        assertTrue(server.log().stream().anyMatch(l -> l.contains("removeMyNotice")));
    }

    @Test
    public void aPictureThatFailsToUploadStopsThePost() throws Exception {
        // Built with no intent extras; onAddImageClick goes straight to the picker, skipping the
        // dialog.
        CreatPostsActivity editor = Robolectric.buildActivity(CreatPostsActivity.class).setup().get();
        ((EditText) editor.findViewById(R.id.et_title)).setText("亲子阅读");
        ((EditText) editor.findViewById(R.id.et_content)).setText("和孩子一起读了三本绘本。");
        editor.onAddImageClick();
        pickPicture(editor);
        // After picking, the shared AppState.selectedImages entry is pointed at a missing file, so
        // the upload that runs on submit has nothing to read.
        AppState.selectedImages.get(0).value = "/no/such/picture.jpg";
        rightButton(editor).performClick();
        // The failure toast appears asynchronously, hence the wait.
        until(() -> "图片上传失败,请稍后再试.".equals(ShadowToast.getTextOfLatestToast()));
        // No createNotice in the log shows the post is abandoned once a picture fails, rather than
        // sent without it.
        assertTrue(server.log().stream().noneMatch(l -> l.contains("createNotice")));
    }
}
