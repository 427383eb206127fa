/*
 * Shows the articles of one category on top of ListLoadActivity. request fetches by typeId, parse
 * turns the response into articles, and onTaskSuccess hands the inherited items to the adapter.
 * typeId must be read from the intent before load() is called in onCreate, because request uses
 * it.
 */
package com.ixnolia.yxt.garden.activity.educircle;

import android.os.Bundle;
import android.widget.ListView;

import com.ixnolia.yxt.garden.R;
import com.ixnolia.yxt.garden.activity.ListLoadActivity;
import com.ixnolia.yxt.garden.adapter.EduCircleMsgAdapter;
import com.ixnolia.yxt.garden.manager.ApiService;
import com.ixnolia.yxt.garden.manager.ResponseParser;
import com.ixnolia.yxt.garden.model.ApiResponse;
import com.ixnolia.yxt.garden.model.Article;

import java.util.List;

/**
 * 教育圈: the articles of one category ("id"), titled with the category's "title".
 */
public class EduCircleMsgListActivity extends ListLoadActivity<Article> {
    EduCircleMsgAdapter adapter;
    /**
     * Empty until onCreate reads the "id" extra; request sends it with an empty second argument.
     */
    String typeId = "";

    @Override
    protected ApiResponse request() throws Exception {
        return ApiService.getInstance().getParentingByType(typeId, "");
    }

    @Override
    protected List<Article> parse(ApiResponse response) {
        return ResponseParser.getInstance().parseArticles(response);
    }

    @Override
    protected void onTaskSuccess() {
        // Hands the whole loaded list to the adapter.
        adapter.setItems(items);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edu_circle_msg_list);
        String title = getIntent().getStringExtra("title");
        setTitleText(title);
        typeId = getIntent().getStringExtra("id");
        // The adapter also receives the category title.
        adapter = new EduCircleMsgAdapter(this, title);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        load();
    }
}
