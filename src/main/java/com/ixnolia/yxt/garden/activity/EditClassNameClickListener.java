/*
 * Opens NameEditActivity to rename the class shown in ClassDetailActivity, passing type
 * "className" and the current text of classNameView so the editor starts from the existing name,
 * and waits for its answer under request code 256.
 */
package com.ixnolia.yxt.garden.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class EditClassNameClickListener implements View.OnClickListener
{
    
    final ClassDetailActivity activity;
    
    EditClassNameClickListener(ClassDetailActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View arg0)
    {
        Intent intent = new Intent(activity, NameEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "className");
        bundle.putString("name", activity.classNameView.getText()
                .toString());
        intent.putExtras(bundle);
        // The name editor answers with result 0x100, which ClassDetailActivity.onActivityResult checks.
        activity.startActivityForResult(intent, 256);
    }
}
