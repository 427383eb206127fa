/*
 * Caches one class-select row's views; it is stored as the view's tag, and CheckToggleListener
 * reaches checkBox through it.
 */
package com.ixnolia.yxt.garden.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Cache, View holder
 */
class ClassSelectViewHolder{
    RelativeLayout layout;
    TextView nameText;
    CheckBox checkBox;

    final ClassSelectAdapter adapter;

    ClassSelectViewHolder(ClassSelectAdapter adapter) {
        this.adapter = adapter;
    }
}
