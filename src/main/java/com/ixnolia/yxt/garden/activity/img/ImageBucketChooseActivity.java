/*
 * Builds the folder list once from the media store in onCreate, then sends taps from both the
 * folder list and the picture grid to onItemClick, which tells them apart by their parent view.
 * The Items shown in the grid are the same objects held by the Sections, so a picture's selected
 * flag and its place in chosen stay in step across folder changes. Which of the two views is
 * visible is the only navigation state, and onBack reads it to decide whether to leave a folder or
 * close the screen.
 */
package com.ixnolia.yxt.garden.activity.img;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.comprj.base.ActionCallback;
import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.photo.BucketAdapter;
import com.ixnolia.yxt.garden.adapter.photo.ImageAdapter;
import com.ixnolia.yxt.garden.model.Item;
import com.ixnolia.yxt.garden.model.Section;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks pictures of the device: first its folders (BucketAdapter), then a folder's pictures
 * (ImageAdapter), at most EXTRA_CAN_ADD_IMAGE_SIZE of them over all folders. The title bar's right
 * button returns them with result 256 in EXTRA_IMAGE_LIST; back leaves a folder, then cancels.
 */
public class ImageBucketChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActionCallback {
    private ListView bucketList;
    private GridView imageGrid;
    private final List<Section> buckets = new ArrayList<Section>();
    /**
     * The open folder's Section list itself, not a copy; it is null until a folder is tapped, so
     * grid taps can only follow a folder tap.
     */
    private List<Item> images;
    /**
     * Declared as ArrayList so putExtra accepts it as a Serializable; it keeps the order in which
     * pictures were picked, across all folders.
     */
    private final ArrayList<Item> chosen = new ArrayList<Item>();
    /**
     * The pick limit for the whole screen, not for each folder.
     */
    private int max;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_bucket_choose);
        setTitleText(getString(R.string.bucket_title));
        setRightListener(this);
        // When the caller sends no limit, 9 pictures may be picked.
        max = getIntent().getIntExtra("EXTRA_CAN_ADD_IMAGE_SIZE", 9);
        // Shows 0 of max before any tap, so the button text is correct from the start.
        updateDoneText();
        loadBuckets();
        bucketList = (ListView) findViewById(R.id.bucket_list);
        bucketList.setAdapter(new BucketAdapter(this, buckets));
        bucketList.setOnItemClickListener(this);
        imageGrid = (GridView) findViewById(R.id.image_grid);
        imageGrid.setOnItemClickListener(this);
    }

    /**
     * The pictures of the media store, newest first, in one Section per folder: count is the
     * folder's picture count, an Item's value the picture file.
     */
    private void loadBuckets() {
        // Column 0 is the file path and column 1 the folder name, and the loop below reads them by
        // these indexes; DATE_ADDED DESC puts each folder's newest picture first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With no cursor, buckets stays empty and the folder list shows nothing.
        if (cursor == null) {
            return;
        }
        Map<String, Section> byName = new HashMap<String, Section>();
        while (cursor.moveToNext()) {
            // Groups by display name only, so two folders that share a name become one Section.
            Section section = byName.get(cursor.getString(1));
            if (section == null) {
                section = new Section();
                section.name = cursor.getString(1);
                section.items = new ArrayList<Item>();
                byName.put(section.name, section);
                // Folders are listed in the order their first row appears, so the folder with the
                // newest picture comes first.
                buckets.add(section);
            }
            Item item = new Item();
            item.value = cursor.getString(0);
            section.items.add(item);
            // count always equals items.size(), because both grow together here.
            section.count++;
        }
        cursor.close();
    }

    private void updateDoneText() {
        setRightText(getString(R.string.bucket_done, chosen.size(), max));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both lists share this listener, and the parent shows which one was tapped.
        if (parent == bucketList) {
            Section section = buckets.get(position);
            // Grid taps index into this list, so it must be the list the ImageAdapter shows.
            images = section.items;
            imageGrid.setAdapter(new ImageAdapter(this, images));
            bucketList.setVisibility(View.GONE);
            imageGrid.setVisibility(View.VISIBLE);
            setTitleText(section.name);
            return;
        }
        Item item = images.get(position);
        // Un-picking is always allowed, even when the limit is reached.
        if (item.selected) {
            chosen.remove(item);
        } else if (chosen.size() >= max) {
            showToast(getString(R.string.bucket_limit, max));
            return;
        } else {
            chosen.add(item);
        }
        // The flag flips only after chosen has changed, so the flag and the list always agree.
        item.selected = !item.selected;
        ((BaseAdapter) imageGrid.getAdapter()).notifyDataSetChanged();
        updateDoneText();
    }

    @Override
    public void onAction() {
        // Returns chosen even when it is empty; the caller reads result code 256.
        setResult(256, new Intent().putExtra("EXTRA_IMAGE_LIST", chosen));
        finish();
    }

    @Override
    protected void onBack() {
        // A visible grid means a folder is open: back returns to the folder list and keeps every
        // pick.
        if (imageGrid.getVisibility() == View.VISIBLE) {
            imageGrid.setVisibility(View.GONE);
            bucketList.setVisibility(View.VISIBLE);
            setTitleText(getString(R.string.bucket_title));
        } else {
            super.onBack();
        }
    }
}
