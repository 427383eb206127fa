/*
 * Loads the homework entries named by the "homeworkIds" extra through ListLoadActivity's request
 * and parse hooks, and shows them with HomeworkSelectedAdapter.
 */
package com.ixnolia.yxt.garden.activity.homework;

import android.os.Bundle;
import android.widget.ListView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.ListLoadActivity;
import com.ixnolia.yxt.garden.adapter.HomeworkSelectedAdapter;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Homework;

import java.util.List;

/**
 * 作业详情: the homework entries of a homework notice ("homeworkIds"); a tap opens an entry's url.
 */
public class HomeWorkDetailActivity extends ListLoadActivity<Homework> {
    HomeworkSelectedAdapter adapter;
    /**
     * Replaced in onCreate by the extra, which has to happen before load() because request reads
     * it.
     */
    String homeworkIds = "";

    @Override
    protected ApiResponse request() throws Exception {
        return ApiService.getInstance().getHomeworkNotice(homeworkIds);
    }

    @Override
    protected List<Homework> parse(ApiResponse response) {
        return ResponseParser.getInstance().parseHomeworks(response);
    }

    @Override
    protected void onTaskSuccess() {
        adapter.setItems(items);
        // notifyDataSetChanged redraws the list after the new items are set.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        setTitleText(getString(R.string.homework_detail));
        homeworkIds = getIntent().getStringExtra("homeworkIds");
        adapter = new HomeworkSelectedAdapter(this);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        // Called last, once homeworkIds and the adapter are ready, because the success path writes
        // to the adapter.
        load();
    }
}
