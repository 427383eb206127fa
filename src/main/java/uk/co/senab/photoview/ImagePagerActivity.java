/*
 * Full-screen image pager. onCreate reads the URLs, optional ids, start index and a delete flag
 * from the intent, builds the adapter and shows a current-over-total indicator, which
 * PageChangeListener keeps up to date. DeleteClickListener starts a delete through startDelete,
 * which shows progress and runs DeleteImageTask on a new thread. On success, onTaskSuccess, an
 * override from the base activity, removes the current image. urls and ids are indexed together by
 * pager position, so removals must keep them aligned.
 */
package uk.co.senab.photoview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.comprj.base.BaseFragmentActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixnolia.yxt.garden.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerActivity extends BaseFragmentActivity {

    /**
     * Its hashCode is used as the result code when the last remaining image is deleted and the
     * activity finishes.
     */
    private final String deleteSuccessAction = "IMAGE_DELETE_SUCCESS";
    private int position;
    private boolean deleteable = false;

    /**
     * Copies the array into a new mutable list; null or empty input gives an empty list, so a
     * missing extra still yields a usable list.
     */
    private List<String> toList(String[] array) {
        List<String> result = new ArrayList<String>();
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                result.add(array[i]);
            }
        }
        return result;
    }

    private List<String> urls = new ArrayList<String>();
    /**
     * Stays empty when the intent has no EXTRA_IMAGE_IDS; DeleteClickListener reads it by pager
     * position.
     */
    List<String> ids = new ArrayList<String>();
    private ImagePagerAdapter adapter;
    HackyViewPager viewPager;
    TextView indicator;
    private ImageView deleteButton;


    /**
     * Progress is shown before the thread starts, and DeleteImageTask hides it when it finishes.
     */
    void startDelete(String classId, String id) {
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(new DeleteImageTask(this, classId, id)).start();
    }


    /**
     * If only one image is left, the activity finishes with the delete result code; otherwise the
     * current page is removed and the pager is rebuilt.
     */
    private void removeCurrentImage() {
        if (urls.size() == 1) {
            setResult(deleteSuccessAction.hashCode());
            finish();
        } else {
            // After removal the same index is shown, unless the last page was removed, in which
            // case the page before it is shown. For example, with 4 images and index 3 shown,
            // current becomes 2; with index 1 shown it stays 1, which now holds the former third
            // image.
            int current = viewPager.getCurrentItem();
            if (current == urls.size() - 1) {
                current--;
                if (current == -1) {
                    current = 0;
                }
            }
            // Both removals read getCurrentItem before the adapter is replaced, so they drop the
            // same index from urls and ids.
            urls.remove(viewPager.getCurrentItem());
            ids.remove(viewPager.getCurrentItem());
            // The new adapter wraps the same urls list, now one shorter, and replaces the old
            // adapter before the chosen page is restored.
            adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(current);
            adapter.notifyDataSetChanged();
            // The indicator is 1-based: index 2 with 3 images left shows 3 of 3.
            indicator.setText(getString(R.string.viewpager_indicator, current + 1, viewPager.getAdapter().getCount()));
        }
    }

    @Override
    protected void onTaskSuccess() {
        removeCurrentImage();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        // Defaults to the first page when the intent has no index; a saved state further down
        // overrides it.
        position = getIntent().getIntExtra("EXTRA_IMAGE_INDEX", 0);
        urls = toList(getIntent().getStringArrayExtra("EXTRA_IMAGE_URLS"));
        if (getIntent().hasExtra("EXTRA_IMAGE_IDS")) {
            ids = toList(getIntent().getStringArrayExtra("EXTRA_IMAGE_IDS"));
        }
        // The delete button is looked up only when the flag extra is present; without the extra,
        // deleteButton stays null and the button keeps its layout visibility.
        if (getIntent().hasExtra("EXTRA_IMAGE_DELETE_ABLE")) {
            deleteButton = (ImageView) findViewById(R.id.iv_delete);
            deleteable = getIntent().getBooleanExtra("EXTRA_IMAGE_DELETE_ABLE", false);
            if (deleteable) {
                deleteButton.setVisibility(View.VISIBLE);
                deleteButton.setOnClickListener(new DeleteClickListener(this));
            } else {
                deleteButton.setVisibility(View.GONE);
            }
        }

        viewPager = (HackyViewPager) findViewById(R.id.pager);
        adapter = new ImagePagerAdapter(this, getSupportFragmentManager(), urls);
        viewPager.setAdapter(adapter);
        indicator = (TextView) findViewById(R.id.indicator);
        // The indicator starts at 1. The setCurrentItem call below runs after the page listener is
        // registered, so it corrects the indicator when the start page is not the first.
        indicator.setText(getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount()));
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
        // After recreation, the saved page replaces the start index from the intent.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDestroy() {
        // Stops the shared ImageLoader's pending loads when the pager is destroyed.
        ImageLoader.getInstance().stop();
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the visible page so that onCreate can restore it.
        outState.putInt("STATE_POSITION", viewPager.getCurrentItem());
    }

}
