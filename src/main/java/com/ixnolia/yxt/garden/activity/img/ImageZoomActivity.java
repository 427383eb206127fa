/*
 * Shows the picture list received in the intent in a ViewPager whose ZoomPagerAdapter reads the
 * images field directly. Delete takes the current page out of that local list, then out of
 * whichever shared AppState list holds the same file at the same index. After that the pages are
 * rebuilt, or the screen closes once nothing is left. The title shows the current page number and
 * the total, and it is updated on every page change and every removal.
 */
package com.ixnolia.yxt.garden.activity.img;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.comprj.base.ActionCallback;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.AppState;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.model.Item;

import java.util.List;

/**
 * The pictures an editor has chosen (EXTRA_IMAGE_LIST), full screen and zoomable, opened at
 * EXTRA_CURRENT_IMG_POSITION; a tap closes. The title bar's right button removes the shown picture
 * from the choice, which the editor's grid shows again when it resumes.
 */
public class ImageZoomActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ActionCallback {
    /**
     * Package-private so ZoomPagerAdapter can read it; its size is the page count.
     */
    List<Item> images;
    private ViewPager pager;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_zoom);
        images = (List<Item>) getIntent().getSerializableExtra("EXTRA_IMAGE_LIST");
        setRightText(getString(R.string.zoom_delete));
        setRightListener(this);
        pager = (ViewPager) findViewById(R.id.zoom_pager);
        pager.setAdapter(new ZoomPagerAdapter(this));
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(getIntent().getIntExtra("EXTRA_CURRENT_IMG_POSITION", 0));
        updateTitle();
    }

    private void updateTitle() {
        // Example: on page index 0 of 3 pictures, the format receives 1 and 3.
        setTitleText(getString(R.string.viewpager_indicator, pager.getCurrentItem() + 1, images.size()));
    }

    @Override
    public void onAction() {
        int position = pager.getCurrentItem();
        // The local list shrinks first, so the page count drops on the next redraw.
        Item item = images.remove(position);
        // Both shared lists are tried; the check in removeFrom changes only the one that matches.
        removeFrom(AppState.selectedImages, position, item);
        removeFrom(AppState.imageList, position, item);
        // Closing when the last picture is gone means an empty pager is never shown.
        if (images.isEmpty()) {
            finish();
        } else {
            // The adapter returns POSITION_NONE, so every page is rebuilt and later pictures move
            // down by one.
            pager.getAdapter().notifyDataSetChanged();
            updateTitle();
        }
    }

    /**
     * The extra is a copy of the editor's list (AppState.selectedImages, or imageList for the
     * garden editor): the picture leaves the shared list that holds it at that place.
     */
    private static void removeFrom(List<Item> choice, int position, Item item) {
        // A list that is too short, or that holds a different file at that index, is left
        // untouched.
        if (position < choice.size() && choice.get(position).value.equals(item.value)) {
            choice.remove(position);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the page number in the title in step with swipes.
        updateTitle();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
