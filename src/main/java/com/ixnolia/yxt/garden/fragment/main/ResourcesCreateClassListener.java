package com.ixnolia.yxt.garden.fragment.main;

import android.content.Intent;

import com.comprj.common.onCreateClassClickListener;
import com.ixnolia.yxt.garden.activity.CreatClassActiity;

class ResourcesCreateClassListener implements onCreateClassClickListener {
    final ResourcesFragment fragment;
    ResourcesCreateClassListener(ResourcesFragment f) {
        this.fragment = f;
    }
    @Override
    public void onCreateClassClick() {
        Intent intent = new Intent(fragment.getActivity(),
                CreatClassActiity.class);
        // Started from the fragment, so the result comes back to this fragment's onActivityResult
        // with request code 4096.
        fragment.startActivityForResult(intent,
                4096);
    }
}
