/*
 * Flips the row's check box when the row itself is tapped; in ClassSelectAdapter this fires
 * ClassCheckChangeListener, which records the new state.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;

class CheckToggleListener implements View.OnClickListener {

    final ClassSelectAdapter adapter;
    private final ClassSelectViewHolder holder;

    CheckToggleListener(ClassSelectAdapter adapter, ClassSelectViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.checkBox.setChecked(!holder.checkBox.isChecked());
    }
}
