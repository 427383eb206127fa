/*
 * Every screen's layout is wrapped under a shared title bar, and the back key, the bar's left
 * button and finish() are routed through hooks a subclass can override. All title methods go
 * through titleBar(), which builds the bar lazily. TitleBarListener sends the bar's clicks back to
 * onBack or to the callbacks stored on it. Closing always passes through onFinishing before the
 * framework's finish.
 */
package com.comprj.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.comprj.common.TopCtrlBar;
import com.comprj.util.ToastUtil;

/**
 * Base of the app's screens: adds to BaseFragmentActivity a title bar, toasts and the closing
 * hooks. The title bar is put above the screen's content the first time a title method is
 * called; its left button goes back, its right button shows once it has a text.
 */
public class BaseActivity extends BaseFragmentActivity {

    private TopCtrlBar titleBar;
    private TitleBarListener titleBarListener;

    private TopCtrlBar titleBar() {
        if (titleBar == null) {
            titleBar = new TopCtrlBar(this);
            titleBarListener = new TitleBarListener(this);
            titleBar.setLeftText("返回");
            titleBar.setLBarClickCallBack(titleBarListener);
            titleBar.setRBarClickCallBack(titleBarListener);
            // The screen's layout is taken as the content frame's first child, so setContentView
            // must come before the first title call. Without a layout, only the bar is added.
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View page = content.getChildAt(0);
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            if (page != null) {
                content.removeView(page);
                // With height 0 and weight 1, the page fills the height left under the bar.
                root.addView(page, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            }
            content.addView(root);
        }
        return titleBar;
    }

    protected void setTitleText(String title) {
        titleBar().setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // String.valueOf turns a null title into the text "null".
        setTitleText(String.valueOf(title));
    }

    public void setRightText(String text) {
        titleBar().setRightText(text);
    }

    protected void setRightListener(ActionCallback callback) {
        // Called for its side effect: it creates titleBarListener, which is null before the first
        // title call.
        titleBar();
        titleBarListener.rightAction = callback;
    }

    /**
     * Replaces what the title bar's left button does (by default onBack()).
     */
    protected void setTitleBarCallback(BackCallback callback) {
        titleBar();
        titleBarListener.backCallback = callback;
    }

    protected void setLeftText(String text) {
        titleBar().setLeftText(text);
    }

    protected void setLeftIconVisibility(int visibility) {
        titleBar().setLeftIconVisibility(visibility);
    }

    protected void showToast(String text) {
        ToastUtil.show(this, text);
    }

    /**
     * The user leaves the screen by the title bar's back button or the back key. Closes it.
     */
    protected void onBack() {
        // Calls the framework's onBackPressed directly; calling this class's onBackPressed would
        // come back here without end.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    /**
     * Called whenever the screen closes, before it finishes.
     */
    protected void onFinishing() {
    }

    @Override
    public void finish() {
        exitActivity();
    }

    /**
     * Closes the screen through the framework's finish, so that a subclass's finish() may call it.
     */
    protected void exitActivity() {
        onFinishing();
        super.finish();
    }
}
