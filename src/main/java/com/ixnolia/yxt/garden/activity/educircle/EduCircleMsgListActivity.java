package com.ixnolia.yxt.garden.activity.educircle;

import android.os.Bundle;
import android.widget.ListView;

import com.comprj.base.BaseActivity;
import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.adapter.EduCircleMsgAdapter;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Article;

import java.util.ArrayList;
import java.util.List;

/**
 * 教育圈: the articles of one category ("id"), titled with the category's "title".
 */
public class EduCircleMsgListActivity extends BaseActivity {
    EduCircleMsgAdapter adapter;
    List<Article> articles = new ArrayList<Article>();
    String typeId = "";

    private void loadArticles() {
        try {
            ApiResponse response = ApiService.getInstance().getParentingByType(typeId, "");
            if (response.getStatus() == 1) {
                articles = ResponseParser.getInstance().parseTeachers(response);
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
        adapter.setItems(articles);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_circle_msg_list);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        typeId = getIntent().getStringExtra("id");
        adapter = new EduCircleMsgAdapter(this, title);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        showProgress(getString(R.string.opt_going), 20, false, false);
        new Thread(this::loadArticles).start();
    }
}
