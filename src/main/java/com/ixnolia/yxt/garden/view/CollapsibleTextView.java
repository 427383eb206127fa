package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A post text that shows only its beginning while collapsed (state 1) and all of it while expanded
 * (state 2); a link under it switches between the two and tells the listener.
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {
    static final int MAX_CHARS = 100;
    private final TextView contentText;
    private final TextView toggleText;
    private String text = "";
    private int state = 1;
    private OnCollapseStateListener listener;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setTextColor(0xFF3A75C4);
        toggleText.setOnClickListener(this);
        addView(contentText);
        addView(toggleText);
    }

    public void setCollapsibleText(String text, TextView.BufferType type, int state,
            OnCollapseStateListener listener) {
        this.text = text == null ? "" : text;
        this.state = state;
        this.listener = listener;
        boolean collapsible = this.text.length() > MAX_CHARS;
        toggleText.setVisibility(collapsible ? VISIBLE : GONE);
        if (collapsible && state == 1) {
            contentText.setText(this.text.substring(0, MAX_CHARS) + "...", type);
            toggleText.setText("全文");
        } else {
            contentText.setText(this.text, type);
            toggleText.setText("收起");
        }
    }

    @Override
    public void onClick(View v) {
        int next = state == 1 ? 2 : 1;
        if (listener != null) {
            listener.onStateChanged(next);
        }
        setCollapsibleText(text, TextView.BufferType.NORMAL, next, listener);
    }
}
