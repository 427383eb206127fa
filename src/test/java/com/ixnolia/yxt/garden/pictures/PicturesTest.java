/*
 * Exercises picture handling in the editors, the zoom screen and the image pager. PNG files
 * written under the app's external files directory and registered in a MediaStoreProvider act as
 * the device's media store, which the album picker groups by folder. album() walks the add cell,
 * picker dialog, bucket list, image grid and done button, then hands the picker's result back to
 * the editor by hand. The chosen pictures end up in AppState.selectedImages or AppState.imageList,
 * and the zoom screen removes pictures from that shared list. The pager test loads an image over
 * HTTP from GardenServer, then checks that a double tap zooms and a single tap closes.
 */
package com.ixnolia.yxt.garden.pictures;

import static com.ixnolia.yxt.garden.Screens.titleBar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.Await;
import com.ixnolia.yxt.garden.MediaStoreProvider;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.CreatNoticeActivity;
import com.ixnolia.yxt.garden.activity.ModifyKinderInfoActivity;
import com.ixnolia.yxt.garden.activity.img.ImageBucketChooseActivity;
import com.ixnolia.yxt.garden.activity.img.ImageZoomActivity;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.model.Section;
import com.ixnolia.yxt.garden.stub.GardenServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import uk.co.senab.photoview.ImagePagerActivity;

/** Pictures of the device's media store picked into the editors, shown zoomed, and the server's in the pager. */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {

    @Before
    public void mediaStore() {
        // Registers the test provider under the MediaStore authority before each test, so inserts
        // and queries on MediaStore URIs reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Writes a real 8 by 6 PNG, creating missing folders first, so code that decodes the file gets
     * a valid image.
     */
    private static void png(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
    }

    /** A picture file in the folder, put in the media store as the camera or a download would. */
    private static String picture(String folder, int n) throws Exception {
        // Files are named by folder and number, for example Camera/0.png; the row records the path
        // and the bucket name that the picker groups by.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), folder + "/" + n + ".png");
        png(file);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file.getPath();
    }

    /** The grid's add cell, then the picker dialog's row. */
    private static void addCell(GridView grid, int row) {
        // The add cell is the grid's last item, so clicking position count-1 opens the picker
        // dialog, and row chooses album or camera in it.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
    }

    /** Picks from the album: the folder, then its pictures at the positions, then 完成. */
    private static void album(Activity editor, GridView grid, int free, String folder, int... positions) {
        addCell(grid, R.id.tv_album);
        // The album request carries how many pictures may still be added; the -1 default makes a
        // missing extra fail.
        Intent open = shadowOf(editor).getNextStartedActivity();
        assertEquals(free, open.getIntExtra("EXTRA_CAN_ADD_IMAGE_SIZE", -1));
        ImageBucketChooseActivity picker = Robolectric.buildActivity(ImageBucketChooseActivity.class, open).setup().get();
        ListView buckets = picker.findViewById(R.id.bucket_list);
        // Selects the bucket whose Section name equals the folder; with no match nothing is
        // clicked.
        for (int i = 0; i < buckets.getAdapter().getCount(); i++) {
            if (folder.equals(((Section) buckets.getAdapter().getItem(i)).name)) {
                buckets.performItemClick(null, i, i);
            }
        }
        GridView images = picker.findViewById(R.id.image_grid);
        for (int p : positions) {
            images.performItemClick(null, p, p);
        }
        // Child 2 of the title bar confirms the choice; the picker's result is then delivered to
        // the editor by hand, since these activities are built separately.
        titleBar(picker, 2).performClick();
        shadowOf(editor).receiveResult(open, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void noticeEditorAddsAlbumPicturesUpToItsFreeSlotsAndTheCamerasPicture() throws Exception {
        // Six screenshots and three camera pictures: of 9 slots the album takes 6 and the camera
        // 1, leaving 2 for the second album pick.
        List<String> shots = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            shots.add(picture("Screenshots", i));
        }
        String camera0 = picture("Camera", 0);
        String camera1 = picture("Camera", 1);
        picture("Camera", 2);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreatNoticeActivity.class).putExtra("noticeType", "1");
        CreatNoticeActivity editor = Robolectric.buildActivity(CreatNoticeActivity.class, intent).setup().get();
        GridView grid = editor.findViewById(R.id.gridview);

        album(editor, grid, 9, "Screenshots", 0, 1, 2, 3, 4, 5);
        addCell(grid, R.id.tv_take_photo);
        Intent camera = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent's output URI is a media-store row whose DATA column gives the path the
        // camera must write, so a PNG is written there before RESULT_OK is reported.
        Cursor output = editor.getContentResolver().query(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        output.moveToFirst();
        String taken = output.getString(0);
        png(new File(taken));
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        // Picking three with two slots free toasts the limit, and only the first two camera
        // pictures are kept.
        album(editor, grid, 2, "Camera", 0, 1, 2);

        assertEquals("最多只能选择2张图片", ShadowToast.getTextOfLatestToast());
        shots.add(taken);
        shots.add(camera0);
        shots.add(camera1);
        List<String> chosen = new ArrayList<>();
        for (Item item : AppState.selectedImages) {
            chosen.add(item.value);
        }
        // The order follows the first album pick, then the camera shot, then the second album
        // pick.
        assertEquals(shots, chosen);
        // Nine items fill the grid, so no add cell is shown.
        assertEquals(9, grid.getAdapter().getCount());
    }

    @Test
    public void gardenEditorsPictureOpensZoomedAndIsRemovedFromTheChoice() throws Exception {
        String first = picture("Camera", 0);
        picture("Camera", 1);
        ActivityController<ModifyKinderInfoActivity> controller = Robolectric.buildActivity(ModifyKinderInfoActivity.class).setup();
        GridView grid = controller.get().findViewById(R.id.gridView);
        album(controller.get(), grid, 9, "Camera", 0, 1);

        // Clicks the second picture; the zoom title shows position over total, 2/2.
        grid.performItemClick(null, 1, 1);
        ImageZoomActivity zoom = Robolectric.buildActivity(ImageZoomActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("2/2", titleBar(zoom, 1).getText().toString());
        // Child 2 of the zoom bar deletes the current picture; one remains, and it is the first.
        titleBar(zoom, 2).performClick();
        assertEquals("1/1", titleBar(zoom, 1).getText().toString());
        assertEquals(first, AppState.imageList.get(0).value);
        // Deleting the last picture closes the zoom screen.
        titleBar(zoom, 2).performClick();
        assertTrue(zoom.isFinishing());

        // Pausing and resuming the editor makes it re-read the shared list, which leaves only the
        // add cell.
        controller.pause().resume();
        assertEquals(0, AppState.imageList.size());
        assertEquals(1, grid.getAdapter().getCount());
    }

    /**
     * Sends a down and an up at the view's centre, with the up 50 ms after the down.
     */
    private static void touch(ImageView view, long down, long up) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * MSCALE_X of the image matrix is the horizontal zoom factor.
     */
    private static float scale(ImageView view) {
        float[] values = new float[9];
        view.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void pagerShowsTheServersPictureZoomsOnDoubleTapAndClosesOnTap() {
        GardenServer server = GardenServer.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                    .putExtra("EXTRA_IMAGE_URLS", new String[] {"http://127.0.0.1:" + server.port() + "/oss/example-img/classpic/1/1796954400000/1.png"});
            ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
            // The image view and its drawable exist only once the download finishes.
            Await.until(() -> pager.findViewById(R.id.image) != null
                    && ((ImageView) pager.findViewById(R.id.image)).getDrawable() != null);
            ImageView image = pager.findViewById(R.id.image);
            float fitted = scale(image);

            // Two taps 100 ms apart count as a double tap; after a second of animation the scale
            // differs from the fitted one by more than 0.01.
            long t = SystemClock.uptimeMillis();
            touch(image, t, t + 50);
            touch(image, t + 100, t + 150);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNotEquals(fitted, scale(image), 0.01f);

            t = SystemClock.uptimeMillis();
            // A single tap with no second tap after it closes the pager.
            touch(image, t, t + 50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(pager.isFinishing());
        } finally {
            server.stop();
        }
    }
}
