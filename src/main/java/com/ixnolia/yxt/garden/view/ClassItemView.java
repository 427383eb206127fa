package com.ixnolia.yxt.garden.view;

import android.content.Context;
import android.widget.TextView;

/**
 * One chosen class in the notice editor: shows its name and keeps its id.
 */
public class ClassItemView extends TextView {
    private final String classId;

    public ClassItemView(Context context, String classId, String className) {
        super(context);
        this.classId = classId;
        setText(className);
        setPadding(0, 8, 0, 8);
    }

    public String getClassId() {
        return classId;
    }
}
