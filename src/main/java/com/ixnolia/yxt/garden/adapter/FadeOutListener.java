/*
 * Keeps a view's alpha property in step with a fade-out AlphaAnimation: the property stays 1 for
 * the whole fade and drops to 0 only when it ends.
 */
package com.ixnolia.yxt.garden.adapter;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final SubsAccountAdapter adapter;
    private final View view;

    FadeOutListener(SubsAccountAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        this.view.setAlpha(0.0f);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.view.setAlpha(1.0f);
    }
}
