/*
 * Drives the start, guide, login and main screens under Robolectric against a GardenServer started
 * fresh for every test. Most tests reach the main screen through main(), which types the
 * principal's phone and password into the login screen and builds MainActivity from the intent
 * that login produces. Helpers dig the feed adapter out of the pull-to-refresh list and find posts
 * by type. Await.until polls for results that arrive later from the server, such as toasts and
 * adapter counts. AppState.currentClassIndex is static state shared across tests, so setUp puts it
 * back to the first class.
 */
package com.ixnolia.yxt.garden.main;

import static com.ixnolia.yxt.garden.Screens.next;
import static com.ixnolia.yxt.garden.Screens.pull;
import static com.ixnolia.yxt.garden.Screens.seedPush;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.App;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.ClassDetailActivity;
import com.ixnolia.yxt.garden.activity.CreatClassActiity;
import com.ixnolia.yxt.garden.activity.CreatNoticeActivity;
import com.ixnolia.yxt.garden.activity.GuideFragmentActivity;
import com.ixnolia.yxt.garden.activity.LoginActivity;
import com.ixnolia.yxt.garden.activity.MainActivity;
import com.ixnolia.yxt.garden.activity.NoticeListActivity;
import com.ixnolia.yxt.garden.activity.SettingActivity;
import com.ixnolia.yxt.garden.activity.StartPageActivity;
import com.ixnolia.yxt.garden.activity.homework.HomeWorkDetailActivity;
import com.ixnolia.yxt.garden.adapter.ActivitiesAdapter;
import com.ixnolia.yxt.garden.datamanager.sql.Dao.JPushMsgDao;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.BroadcastSender;
import com.ixnolia.yxt.garden.model.Notice;
import com.ixnolia.yxt.garden.stub.GardenServer;
import com.ixnolia.yxt.garden.view.QuickMenuView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The jobs of the start, login and main screens, run against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * One server per test, created in setUp and stopped in tearDown.
     */
    private GardenServer server;

    @Before
    public void setUp() {
        server = GardenServer.start();
        // The selected class index is static and survives from one test to the next; the class-tab
        // test moves it to 1, so every test is reset to the first class here.
        AppState.currentClassIndex = 0;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Compares class names because the intent only names its target component; an intent with no
     * component fails with a NullPointerException rather than an assertion message.
     */
    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * Fills both fields and taps login, then returns the intent that next gives for the login
     * screen; each caller asserts which screen that must be.
     */
    private static Intent login(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_cellphone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login);
    }

    /** The principal logs in on the login screen, which opens the main screen. */
    private static MainActivity main() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the fields are filled.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = login(login, "13800000001", "123456");
        assertOpens(MainActivity.class, intent);
        // Building MainActivity from the login's own intent carries over any extras the login
        // screen put on it.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * The feed is looked up inside the activities tab because other tabs also hold views with the
     * id listView.
     */
    private static PullToRefreshListView feedView(MainActivity main) {
        return (PullToRefreshListView) main.findViewById(R.id.tab_activities).findViewById(R.id.listView);
    }

    /**
     * The list's adapter is a HeaderViewListAdapter around the app's ActivitiesAdapter, so it is
     * unwrapped to reach the Notice items.
     */
    private static ActivitiesAdapter feed(MainActivity main) {
        ListView list = feedView(main).getRefreshableView();
        return (ActivitiesAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Returns the index of the first post whose type string matches, such as "3" for the long post
     * created in the feed test; a missing type throws AssertionError so the test fails instead of
     * getting -1.
     */
    private static int position(ActivitiesAdapter feed, String type) {
        for (int i = 0; i < feed.getCount(); i++) {
            if (((Notice) feed.getItem(i)).getType().equals(type)) {
                return i;
            }
        }
        throw new AssertionError("no post of type " + type);
    }

    /**
     * Taps child 0 of the tab's top bar, which in these tests opens the sliding menu.
     */
    private static void clickBarLeft(View tab) {
        ((ViewGroup) tab.findViewById(R.id.topCtrlBar)).getChildAt(0).performClick();
    }

    @Test
    public void firstStartShowsTheGuideThenLoginALaterStartLoginOrTheMainScreen() {
        // The start page moves on only after a delay; idleFor advances the main looper's clock by
        // a second so that step runs.
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent intent = next(start);
        assertOpens(GuideFragmentActivity.class, intent);
        GuideFragmentActivity guide = Robolectric.buildActivity(GuideFragmentActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
        // The guide has four pages; after moving to the last one, the loop keeps whichever page's
        // enter button is visible.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        // Lets the pager lay out its new current page before its children are searched.
        shadowOf(Looper.getMainLooper()).idle();
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
            if (button.getVisibility() == View.VISIBLE) {
                enter = button;
            }
        }
        enter.performClick();
        assertOpens(LoginActivity.class, next(guide));
        // The guide closes itself on entering login.
        assertTrue(guide.isFinishing());

        // Started again with no user id in the session, the start page goes straight to login, so
        // the guide shows only on the first start.
        StartPageActivity again = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpens(LoginActivity.class, next(again));
        // With a user id in the session, the same start page opens the main screen instead.
        App.session.setUserId(13800000001L);
        StartPageActivity loggedIn = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertOpens(MainActivity.class, next(loggedIn));
    }

    @Test
    public void loginRefusesBadInputThenLogsInAndTheSavedAccountIsFilledIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty phone is refused first, then a five-digit one as malformed; both toasts show at
        // once, before any server call.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_cellphone)).setText("12345");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_cellphone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        Await.until(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Spaces around the phone are accepted.
        assertOpens(MainActivity.class, login(login, " 13800000001 ", "123456"));

        // A new login screen is filled in with the last successful account, and tapping login with
        // those values goes straight through.
        LoginActivity later = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("13800000001", ((TextView) later.findViewById(R.id.et_cellphone)).getText().toString());
        assertEquals("123456", ((TextView) later.findViewById(R.id.et_password)).getText().toString());
        later.findViewById(R.id.btn_login).performClick();
        assertOpens(MainActivity.class, next(later));
    }

    @Test
    public void mainScreenSwitchesTabsOpensTheMenuAndWorksTheFeed() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent intent = login(login, "13800000001", "123456");
        StringBuilder text = new StringBuilder();
        // Thirty repeats make the body long enough for the feed to show it cut short with an
        // expand control.
        for (int i = 0; i < 30; i++) {
            text.append("今天孩子们在园里种下了向日葵。");
        }
        // The post is created through ApiService before the main screen is built, so it is in the
        // first load; its type is "3", which position finds below.
        ApiService.getInstance().createNotice(",1,", "", "1", "3", "种花", text.toString(), "" + System.currentTimeMillis());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Building the main screen sets the push alias to the user's phone.
        assertEquals("13800000001", JPushInterface.alias);

        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The message tab's title is colDepRed while its tab is current and turns colGray when
        // another tab is chosen.
        tabs.setCurrentTabByTag("message");
        TextView title = (TextView) shadowOf(shadowOf(tabs).getSpecByTag("message")).getIndicatorAsView()
                .findViewById(R.id.tv_tab_title);
        assertEquals(main.getResources().getColor(R.color.colDepRed), title.getCurrentTextColor());
        tabs.setCurrentTabByTag("activities");
        assertEquals(main.getResources().getColor(R.color.colGray), title.getCurrentTextColor());
        clickBarLeft(main.findViewById(R.id.tab_activities));
        assertTrue(main.getSlidingMenu().isMenuShowing());
        // With the menu open, back only closes the menu and does not finish the activity.
        main.onBackPressed();
        assertFalse(main.getSlidingMenu().isMenuShowing());
        assertFalse(main.isFinishing());

        ActivitiesAdapter feed = feed(main);
        // Four posts: the three the server holds for this class (see the next test) plus the one
        // created above.
        Await.until(() -> feed.getCount() == 4);
        // Pulling up asks for the next page; with everything loaded, the screen toasts that there
        // is no more.
        pull(feedView(main)).onPullUpToRefresh(feedView(main));
        Await.until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()));
        // A pull-down refresh leaves the count at four, so a refresh replaces the rows rather than
        // adding to them.
        pull(feedView(main), true);
        Await.until(() -> !feedView(main).isRefreshing());
        assertEquals(4, feed.getCount());

        // Child 0 of the content holds the shortened text ending in "..."; clicking child 1
        // expands it in place to the full text.
        ViewGroup post = (ViewGroup) feed.getView(position(feed, "3"), null, feedView(main));
        ViewGroup content = (ViewGroup) post.findViewById(R.id.tv_content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().endsWith("..."));
        content.getChildAt(1).performClick();
        assertEquals(text.toString(), ((TextView) content.getChildAt(0)).getText().toString());
        // Building the row again still shows the full text, so the expanded state is kept by the
        // adapter and not only by the old view.
        content = (ViewGroup) feed.getView(position(feed, "3"), null, feedView(main)).findViewById(R.id.tv_content);
        assertEquals(text.toString(), ((TextView) content.getChildAt(0)).getText().toString());

        // Tapping the first picture of the type "10" post opens the image pager with that post's
        // single image URL.
        ViewGroup photos = (ViewGroup) feed.getView(position(feed, "10"), null, feedView(main));
        ViewGroup grid = (ViewGroup) photos.findViewById(R.id.gridView);
        ((GridView) grid).getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic).performClick();
        Intent pager = next(main);
        assertEquals(1, pager.getStringArrayExtra("EXTRA_IMAGE_URLS").length);

        photos.findViewById(R.id.iv_delete).performClick();
        // The dialog's negative button confirms the delete; the row goes and the success toast
        // shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> feed.getCount() == 3);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // A refresh after the delete still shows three, so the server removed the post as well.
        pull(feedView(main), true);
        Await.until(() -> !feedView(main).isRefreshing());
        assertEquals(3, feed.getCount());
    }

    @Test
    public void deletingAPostTheServerNoLongerHasShowsItsMessageAndKeepsTheRow() {
        MainActivity main = main();
        ActivitiesAdapter feed = feed(main);
        Await.until(() -> feed.getCount() == 3);
        // The server-side delete happens behind the screen's back, so the screen's own delete of
        // that post is refused with the server's message and the row is kept.
        ApiService.getInstance().deleteNotice("6");
        feed.getView(position(feed, "10"), null, feedView(main)).findViewById(R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until(() -> "通知不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, feed.getCount());
    }

    @Test
    public void aHomeworkInTheClassFeedOpensItsHomework() {
        MainActivity main = main();
        ActivitiesAdapter feed = feed(main);
        Await.until(() -> feed.getCount() == 3);
        // The type "11" post is a homework; tapping its picture opens the homework screen with the
        // homework ids as a comma-joined string.
        GridView grid = feed.getView(position(feed, "11"), null, feedView(main)).findViewById(R.id.gridView);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_pic).performClick();
        Intent intent = next(main);
        assertEquals("1,2", intent.getStringExtra("homeworkIds"));
        HomeWorkDetailActivity homework = Robolectric.buildActivity(HomeWorkDetailActivity.class, intent).setup().get();
        ListView entries = homework.findViewById(R.id.listView);
        // The homework screen loads its entries from the server, so the wait lasts until both ids'
        // rows are laid out.
        Await.until(() -> entries.getChildCount() == 2);
        assertEquals("树叶贴画", ((TextView) entries.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void classTabListsSwitchesOpensAndCreatesClasses() {
        MainActivity main = main();
        ActivitiesAdapter feed = feed(main);
        Await.until(() -> feed.getCount() == 3);
        View classTab = main.findViewById(R.id.tab_resource);
        ListView classes = (ListView) classTab.findViewById(R.id.listView);
        // Two classes for this user; tapping the second row sets the static class index to 1 and
        // reloads the feed for that class, which holds one post.
        assertEquals(2, classes.getAdapter().getCount());
        classes.getAdapter().getView(1, null, classes).findViewById(R.id.layout_class).performClick();
        assertEquals(1, AppState.currentClassIndex);
        Await.until(() -> feed.getCount() == 1);
        View bar = main.findViewById(R.id.tab_activities).findViewById(R.id.topCtrlBar);
        // Child 1 of the activities bar shows the current class name, and child 2 opens that
        // class's details.
        assertEquals("中一班", ((TextView) ((ViewGroup) bar).getChildAt(1)).getText().toString());

        ((ViewGroup) bar).getChildAt(2).performClick();
        assertOpens(ClassDetailActivity.class, next(main));
        ((ViewGroup) classTab.findViewById(R.id.topCtrlBar)).getChildAt(2).performClick();
        Intent create = next(main);
        assertOpens(CreatClassActiity.class, create);
        Activity creating = Robolectric.buildActivity(CreatClassActiity.class, create).setup().get();
        ((EditText) creating.findViewById(R.id.et_className)).setText("大一班");
        ((EditText) creating.findViewById(R.id.et_classCode)).setText("DB01");
        // Keeping the old session object lets the last wait tell by identity that it was replaced.
        Object before = App.session;
        creating.findViewById(R.id.btn_submit).performClick();
        // The list is looked up again on each poll; it reaches three classes once the new one is
        // added.
        Await.until(() -> ((ListView) main.findViewById(R.id.tab_resource).findViewById(R.id.listView)).getAdapter().getCount() == 3);
        Await.until(() -> App.session != before); // the main screen's user-info refresh has come back
    }

    @Test
    public void messageTabOpensEachNoticeKindAndClearsItsDot() {
        // Pushes of three kinds are seeded before main() so the message tab's dots and its unread
        // dot are shown when it builds.
        seedPush(1);
        seedPush(2);
        seedPush(4);
        MainActivity main = main();
        View tab = main.findViewById(R.id.tab_message);
        assertEquals(View.VISIBLE, main.messageUnreadDot.getVisibility());
        // Each row pairs a message-tab entry with its dot, in the same order as types; tapping an
        // entry hides its dot and opens the notice list with that type.
        int[][] rows = { { R.id.layout_garden_notice, R.id.dot_garden_notice }, { R.id.layout_kinder_notice, R.id.dot_kinder_notice },
                { R.id.layout_system_notice, R.id.dot_system_notice } };
        String[] types = { "1", "2", "12" };
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, tab.findViewById(rows[i][1]).getVisibility());
            tab.findViewById(rows[i][0]).performClick();
            assertEquals(View.GONE, tab.findViewById(rows[i][1]).getVisibility());
            Intent list = next(main);
            assertOpens(NoticeListActivity.class, list);
            assertEquals(types[i], list.getStringExtra("noticeType"));
        }
        // Opening the rows leaves no stored count of kind 4, and with nothing unread the tab's dot
        // is gone.
        assertEquals(0, JPushMsgDao.getInstance().getCount(4));
        assertEquals(View.GONE, main.messageUnreadDot.getVisibility());
    }

    @Test
    public void quickMenuOpensTheNoticeEditorForEachKind() {
        MainActivity main = main();
        // Three parallel arrays: the quick-menu item, the tab whose quick-menu button opens the
        // menu, and the notice type the editor must receive.
        int[] items = { R.id.tv_quick_garden, R.id.tv_quick_kinder, R.id.tv_quick_photo };
        int[] tabs = { R.id.tab_activities, R.id.tab_message, R.id.tab_activities };
        String[] types = { "1", "2", "10" };
        for (int i = 0; i < 3; i++) {
            main.findViewById(tabs[i]).findViewById(R.id.btn_quick_menu).performClick();
            android.widget.PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
            assertTrue(popup.isShowing());
            ((QuickMenuView) popup.getContentView()).findViewById(items[i]).performClick();
            // Choosing an item closes the popup before the editor opens.
            assertFalse(popup.isShowing());
            Intent editor = next(main);
            assertOpens(CreatNoticeActivity.class, editor);
            assertEquals(types[i], editor.getStringExtra("noticeType"));
        }
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedAndLeadsToSettings() {
        MainActivity main = main();
        // Polls while advancing the looper; a ProgressDialog shows first during the version check,
        // so the wait ignores it until a plain AlertDialog is the latest.
        Await.until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && !(latest instanceof ProgressDialog);
        });
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The offered version 1.3.7 appears in the message, and the positive button leads to
        // settings.
        assertTrue(shadowOf(dialog).getMessage().toString().contains("1.3.7"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(SettingActivity.class, next(main));
    }

    @Test
    public void broadcastsFromOtherScreensRefreshTheMainScreen() {
        MainActivity main = main();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.tab_activities).findViewById(R.id.topCtrlBar);
        TextView title = (TextView) bar.getChildAt(1);
        TextView members = (TextView) main.findViewById(R.id.tv_member_count);
        // Starting values from the server: the first class's name and its member count.
        assertEquals("小一班", title.getText().toString());
        assertEquals("4人", members.getText().toString());

        // Broadcasts are received later, so each update is awaited; title and count take exactly
        // the values sent.
        BroadcastSender.getInstance().sendClassNameChanged("向日葵班");
        Await.until(() -> title.getText().toString().equals("向日葵班"));
        BroadcastSender.getInstance().sendMemberTotal(7);
        Await.until(() -> members.getText().toString().equals("7人"));
        // The rename is made on the server first; a user-info refresh broadcast then makes the
        // main screen fetch again and show the new name.
        ApiService.getInstance().modifyClassName("1", "太阳班");
        BroadcastSender.getInstance().sendUserInfoRefresh();
        Await.until(() -> title.getText().toString().equals("太阳班"));
    }

    @Test
    public void pushedMessagesShowOnTheCategoryCountAndTheOpenScreensDot() {
        // A seeded push of kind 15 lights the edu-circle dot and a count of one on the first
        // category row.
        seedPush(15);
        MainActivity main = main();
        assertEquals(View.VISIBLE, main.eduCircleUnreadDot.getVisibility());
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("eduCircle");
        ListView categories = main.findViewById(R.id.tab_edu_circle).findViewById(R.id.listView);
        // The category list loads later; two rows once it arrives.
        Await.until(() -> categories.getChildCount() == 2);
        assertEquals("1", ((TextView) categories.getChildAt(0).findViewById(R.id.dot_unread)).getText().toString());
        View gardenDot = main.findViewById(R.id.tab_message).findViewById(R.id.dot_garden_notice);
        assertEquals(View.GONE, gardenDot.getVisibility());
        // No Await is needed: a push seeded while the screen is open shows the garden-notice dot
        // at once.
        seedPush(1);
        assertEquals(View.VISIBLE, gardenDot.getVisibility());
    }

    @Test
    public void sideMenuOpensTheUsersOwnScreens() throws Exception {
        MainActivity main = main();
        View menu = main.getMainMenuFragment().getView();
        assertEquals("王园长", ((TextView) menu.findViewById(R.id.tv_name)).getText().toString());
        // Parallel arrays of menu entries and the activity each opens, named relative to the
        // activity package.
        int[] entries = { R.id.layout_user, R.id.layout_my_kinder, R.id.layout_garden_introduce, R.id.layout_account,
                R.id.layout_gallery, R.id.layout_my_posts, R.id.layout_feedback, R.id.layout_help, R.id.layout_setting,
                R.id.layout_about };
        String[] screens = { "PersonalInfoActivity", "MyKinderActivity", "GardenIntroduceActivity", "AccountManagerActivity",
                "BabyGalleryActivity", "babycircle.MyCirclePostsActivity", "FeedbackActivity", "HelpActivity", "SettingActivity",
                "AboutUsActivity" };
        for (int i = 0; i < entries.length; i++) {
            // The menu is reopened from the message tab's bar before each entry, because choosing
            // an entry closes it.
            clickBarLeft(main.findViewById(R.id.tab_message));
            assertTrue(main.getSlidingMenu().isMenuShowing());
            menu.findViewById(entries[i]).performClick();
            assertFalse(main.getSlidingMenu().isMenuShowing());
            assertEquals("com.ixnolia.yxt.garden.activity." + screens[i], next(main).getComponent().getClassName());
        }
    }
}
