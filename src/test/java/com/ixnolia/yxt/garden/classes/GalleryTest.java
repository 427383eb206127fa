/*
 * Gallery tests for 小一班. Before each test, ten pictures are posted through ApiClient, so there are
 * eleven days with one picture each, the seeded photo the oldest. The tests page through the day
 * list, open the pager from a cell, delete pictures there, and count what is left across the
 * server's first two album pages.
 */
package com.ixnolia.yxt.garden.classes;

import static com.ixnolia.yxt.garden.Screens.pull;
import static com.ixnolia.yxt.garden.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixnolia.yxt.garden.AsPrincipal;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.BabyGalleryActivity;
import com.ixnolia.yxt.garden.adapter.BabyGalleryAdapter;
import com.ixnolia.yxt.garden.adapter.GalleryAdapter;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.Album;
import com.ixnolia.yxt.garden.model.Picture;
import com.ixnolia.yxt.garden.service.ApiClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.ImagePagerActivity;

/** The gallery of 小一班: the seeded class photo and ten more posted, one picture a day. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends AsPrincipal {

    @Before
    public void postPhotos() {
        // Post i is dated i days after 1797000000000 ms, so each picture falls on its own day and
        // i = 10 is the newest.
        for (int i = 1; i <= 10; i++) {
            ApiClient.getInstance().createNotice("1", "example-img/classpic/1/1796954400000/1.png", "", "10", "", "",
                    String.valueOf(1797000000000L + i * 86400000L));
        }
    }

    @Test
    public void picturesLoadPageAndAreDeletedFromThePager() throws Exception {
        BabyGalleryActivity gallery = Robolectric.buildActivity(BabyGalleryActivity.class).setup().get();
        PullToRefreshListView list = gallery.findViewById(R.id.pullFresh_listView);
        // The pull-to-refresh list wraps its adapter to add header views, so the gallery adapter
        // is unwrapped to count the day rows.
        BabyGalleryAdapter days = (BabyGalleryAdapter) ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
        // The first page holds ten days, and waiting for the refresh to end as well makes sure
        // loading is over.
        until(() -> days.getCount() == 10 && !list.isRefreshing());
        // The newest day comes first. Its label is the day of month of 1797000000000 + 10 days in
        // the JVM's default time zone, followed by 日.
        assertEquals(new SimpleDateFormat("dd").format(new Date(1797000000000L + 10 * 86400000L)) + "日", ((TextView) days.getView(0, null, list.getRefreshableView()).findViewById(R.id.tv_day)).getText().toString());
        // A pull up loads the next page, which adds the eleventh day.
        pull(list, false);
        until(() -> days.getCount() == 11 && !list.isRefreshing());
        // The third page is empty, so the screen shows 没有更多数据 and ends the refresh.
        pull(list, false);
        until(() -> "没有更多数据".equals(ShadowToast.getTextOfLatestToast()) && !list.isRefreshing());
        // The newest picture's id is kept to notice when the list reloads after the deletion.
        int newest = ((Album) days.getItem(0)).getPictures().get(0).getPicId();

        // Waits until a picture cell has been laid out.
        until(() -> gallery.findViewById(R.id.iv_pic) != null);
        gallery.findViewById(R.id.iv_pic).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        // The newest day holds one picture, so the indicator reads 1/1.
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        pager.findViewById(R.id.iv_delete).performClick();
        until(pager::isFinishing);
        // Deleting the only picture finishes the pager with result code
        // "IMAGE_DELETE_SUCCESS".hashCode().
        assertEquals("IMAGE_DELETE_SUCCESS".hashCode(), shadowOf(pager).getResultCode());

        shadowOf(gallery).receiveResult(open, shadowOf(pager).getResultCode(), null);
        // Passing that result back makes the gallery reload; once the deleted picture is gone, the
        // first picture's id differs from newest.
        until(() -> !list.isRefreshing() && ((Album) days.getItem(0)).getPictures().get(0).getPicId() != newest);
        // Eleven pictures less the deleted one leave 10 across pages 1 and 2.
        assertEquals(10, ApiService.getInstance().getAlbum("1", "", "", "1").getData().size()
                + ApiService.getInstance().getAlbum("1", "", "", "2").getData().size());
    }

    @Test
    public void aRecycledCellOpensThePagerAtItsOwnPicture() {
        BabyGalleryActivity gallery = Robolectric.buildActivity(BabyGalleryActivity.class).setup().get();
        List<Picture> pictures = new ArrayList<>();
        // One picture each from the first two days of page 1.
        for (Album day : ResponseParser.getInstance().parseAlbums(ApiService.getInstance().getAlbum("1", "", "", "1")).subList(0, 2)) {
            pictures.add(day.getPictures().get(0));
        }
        GalleryAdapter cells = new GalleryAdapter(gallery, false);
        cells.setPictures(pictures, pictures);
        View cell = cells.getView(0, null, null);
        // The second getView reuses the first cell as its convertView; the click must report index
        // 1, not the index the cell was first built for.
        cells.getView(1, cell, null).findViewById(R.id.iv_pic).performClick();
        assertEquals(1, shadowOf(gallery).getNextStartedActivity().getIntExtra("EXTRA_IMAGE_INDEX", -1));
    }

    @Test
    public void deletingOneOfSeveralPicturesLeavesTheOthersInThePager() {
        Album newest = ResponseParser.getInstance().parseAlbums(ApiService.getInstance().getAlbum("1", "", "", "1")).get(0);
        // Both entries show the same URL but carry different ids, so the deletion is decided by
        // id.
        String[] urls = {newest.getPictures().get(0).getBigPic(), newest.getPictures().get(0).getBigPic()};
        String[] ids = {String.valueOf(newest.getPictures().get(0).getPicId()), "1"};
        Intent open = new Intent().putExtra("EXTRA_IMAGE_URLS", urls).putExtra("EXTRA_IMAGE_IDS", ids)
                .putExtra("EXTRA_IMAGE_DELETE_ABLE", true);
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().get();
        TextView indicator = pager.findViewById(R.id.indicator);
        // Two pictures, the first one shown.
        assertEquals("1/2", indicator.getText().toString());
        pager.findViewById(R.id.iv_delete).performClick();
        // Deleting one of two keeps the pager open, and the indicator drops to 1/1.
        until(() -> "1/1".equals(indicator.getText().toString()));
        // Only one picture is gone: 11 - 1 = 10 across pages 1 and 2.
        assertEquals(10, ApiService.getInstance().getAlbum("1", "", "", "1").getData().size()
                + ApiService.getInstance().getAlbum("1", "", "", "2").getData().size());
        pager.findViewById(R.id.iv_delete).performClick();
        until(pager::isFinishing);
        // The second deletion finishes the pager; the nine pictures left all fit on page 1.
        assertEquals(9, ApiService.getInstance().getAlbum("1", "", "", "1").getData().size());
    }
}
