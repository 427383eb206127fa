package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnolia.yxt.garden.R;

/**
 * A field that, when tapped, pops up the six relations below itself. A pick reaches the context
 * when it implements RelationSelectListener.
 */
public class RelationShipPickView extends TextView implements View.OnClickListener {
    PopupWindow popup;

    public RelationShipPickView(Context context) {
        this(context, null);
    }

    public RelationShipPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int[] labels = { R.string.mother, R.string.father, R.string.grandfather, R.string.grandmother,
                R.string.maternal_grandfather, R.string.maternal_grandmother };
        View.OnClickListener[] listeners = { new MotherPickClickListener(this), new FatherPickClickListener(this),
                new GrandfatherPickClickListener(this), new GrandmotherPickClickListener(this),
                new MaternalGrandfatherPickClickListener(this), new MaternalGrandmotherPickClickListener(this) };
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        for (int i = 0; i < labels.length; i++) {
            TextView item = new TextView(getContext());
            item.setText(labels[i]);
            item.setPadding(40, 30, 40, 30);
            item.setOnClickListener(listeners[i]);
            list.addView(item);
        }
        popup = new PopupWindow(list, getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.showAsDropDown(this);
    }
}
