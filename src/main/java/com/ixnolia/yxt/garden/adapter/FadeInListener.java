/*
 * Keeps a view's alpha property in step with a fade-in AlphaAnimation, which changes only how the
 * view is drawn, so code reading getAlpha sees the view as shown.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;
import android.view.animation.Animation;

class FadeInListener implements Animation.AnimationListener {
    final SubsAccountAdapter adapter;
    private final View view;

    FadeInListener(SubsAccountAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setAlpha(1.0f);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.view.setAlpha(1.0f);
    }
}
