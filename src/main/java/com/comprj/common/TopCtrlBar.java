/*
 * Builds a title bar in code. The constructor adds the left button, the title and the right text
 * as the first three children, so views a layout declares inside the bar come after them. Clicks
 * on the left button and on the right text both go to onClick, which calls whichever callbacks are
 * registered for that side. Each side has two overloads that store different interface types.
 * Sizes are 48 dp high with 12 dp side padding, using the screen density rounded to a whole
 * number.
 */
package com.comprj.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;

/**
 * Title bar: a left button (icon and text), a centred title and a right text button, which shows
 * once it has a text. Views a layout declares inside the bar are its tabs (see selectTab).
 */
public class TopCtrlBar extends RelativeLayout implements View.OnClickListener {

    private final LinearLayout leftButton;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final TextView rightText;

    private LBarClickCallBack lBarClickCallBack;
    private OnDrawerToggleListener drawerToggleListener;
    private RBarClickCallBack rBarClickCallBack;
    private onCreateClassClickListener createClassClickListener;

    public TopCtrlBar(Context context) {
        this(context, null);
    }

    public TopCtrlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density is rounded to an int: at 1.5, dp becomes 2, so the bar is 96 px high instead of
        // 72; at 2.75, dp becomes 3.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setBackgroundColor(getResources().getColor(R.color.colDepGreen));
        setMinimumHeight(48 * dp);

        leftButton = new LinearLayout(context);
        leftButton.setGravity(Gravity.CENTER_VERTICAL);
        leftButton.setPadding(12 * dp, 0, 12 * dp, 0);
        leftButton.setOnClickListener(this);
        leftImage = new ImageView(context);
        // The icon stays hidden until setLeftImage gives it a picture or setLeftIconVisibility
        // shows it.
        leftImage.setVisibility(View.GONE);
        leftButton.addView(leftImage);
        leftText = barText(context, 15);
        leftButton.addView(leftText);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(leftButton, lp);

        titleText = barText(context, 18);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(titleText, lp);

        rightText = barText(context, 15);
        rightText.setPadding(12 * dp, 0, 12 * dp, 0);
        // Hidden until setRightText is called, which shows it even for an empty text.
        rightText.setVisibility(View.GONE);
        rightText.setOnClickListener(this);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 48 * dp);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(rightText, lp);
    }

    private TextView barText(Context context, int sp) {
        TextView text = new TextView(context);
        text.setTextColor(Color.WHITE);
        // setTextSize with one argument takes sp, so these sizes follow the user's font scale.
        text.setTextSize(sp);
        text.setGravity(Gravity.CENTER_VERTICAL);
        return text;
    }

    public void setLeftImage(int resId) {
        leftImage.setImageResource(resId);
        leftImage.setVisibility(View.VISIBLE);
    }

    public void setLeftIconVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(View.VISIBLE);
    }

    public void setLBarClickCallBack(LBarClickCallBack callBack) {
        lBarClickCallBack = callBack;
    }

    /**
     * An object implementing both LBarClickCallBack and OnDrawerToggleListener needs a cast to
     * choose between these overloads.
     */
    public void setLBarClickCallBack(OnDrawerToggleListener listener) {
        drawerToggleListener = listener;
    }

    public void setRBarClickCallBack(RBarClickCallBack callBack) {
        rBarClickCallBack = callBack;
    }

    public void setRBarClickCallBack(onCreateClassClickListener listener) {
        createClassClickListener = listener;
    }

    /**
     * Marks the index-th tab (view declared inside the bar in a layout) selected, the others not.
     */
    public void selectTab(int index) {
        // Indices 0 to 2 are the bar's own views, so tab index 1 is child 4. An index outside the
        // tabs deselects every tab.
        for (int i = 3; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i - 3 == index);
        }
    }

    @Override
    public void onClick(View v) {
        // Only leftButton and rightText have this listener, so anything else is the right text. If
        // both callbacks of a side are set, both run, the click callback first.
        if (v == leftButton) {
            if (lBarClickCallBack != null) {
                lBarClickCallBack.onLBarClick();
            }
            if (drawerToggleListener != null) {
                drawerToggleListener.onDrawerToggle();
            }
        } else {
            if (rBarClickCallBack != null) {
                rBarClickCallBack.onRBarClick();
            }
            if (createClassClickListener != null) {
                createClassClickListener.onCreateClassClick();
            }
        }
    }
}
