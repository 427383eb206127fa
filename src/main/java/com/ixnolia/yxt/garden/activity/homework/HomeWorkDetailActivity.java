package com.ixnolia.yxt.garden.activity.homework;

import android.os.Bundle;
import android.widget.ListView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.HomeworkSelectedAdapter;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Homework;

import java.util.ArrayList;
import java.util.List;

/**
 * 作业详情: the homework entries of a homework notice ("homeworkIds"); a tap opens an entry's url.
 */
public class HomeWorkDetailActivity extends BaseActivity {
    HomeworkSelectedAdapter adapter;
    List<Homework> homeworks = new ArrayList<Homework>();
    String homeworkIds = "";

    private void loadHomeworks() {
        try {
            ApiResponse response = ApiService.getInstance().getHomeworkNotice(homeworkIds);
            if (response.getStatus() == 1) {
                homeworks = ResponseParser.getInstance().parseEntries(response);
                handler.sendEmptyMessage("LOADING_SUCCESE".hashCode());
            } else {
                handler.sendMessage(handler.obtainMessage("LOADING_FAIL".hashCode(), response.getMsg()));
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage("LOADING_EXCEPTION".hashCode(), e));
        } finally {
            dismissProgress();
        }
    }

    @Override
    protected void onLoadSuccess() {
        adapter.setItems(homeworks);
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
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(this::loadHomeworks).start();
    }
}
