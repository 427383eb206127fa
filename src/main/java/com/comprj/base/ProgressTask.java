/*
 * Carries one hide or text request from any thread to the UI thread. The show count captured at
 * request time lets applyProgress skip a hide made stale by a later show.
 */
package com.comprj.base;

/**
 * Changes the progress dialog on the UI thread: sets its text, or, when text is null, closes it
 * unless it was shown again after the close was asked for.
 */
class ProgressTask implements Runnable {
    final BaseFragmentActivity activity;
    private final int shownCount;
    private final String text;

    ProgressTask(BaseFragmentActivity activity, int shownCount, String text) {
        this.activity = activity;
        this.shownCount = shownCount;
        this.text = text;
    }

    @Override
    public void run() {
        activity.applyProgress(shownCount, text);
    }
}
