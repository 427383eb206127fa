package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Double tap cycles the zoom around the tap point: below medium goes to medium, below maximum goes
 * to maximum, otherwise back to minimum.
 */
public class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {

    private PhotoViewAttacher attacher;

    public DoubleTapHandler(PhotoViewAttacher photoViewAttacher) {
        setAttacher(photoViewAttacher);
    }

    public void setAttacher(PhotoViewAttacher photoViewAttacher) {
        attacher = photoViewAttacher;
    }

    @Override
    public boolean onDoubleTap(MotionEvent ev) {
        // Without an attacher the event is left unhandled.
        if (attacher == null)
            return false;

        // An ArrayIndexOutOfBoundsException while scaling is swallowed, and the double tap still
        // counts as handled.
        try {
            float scale = attacher.getScale();
            float x = ev.getX();
            float y = ev.getY();

            if (scale < attacher.getMediumScale()) {
                attacher.setScale(attacher.getMediumScale(), x, y, true);
            } else if (scale >= attacher.getMediumScale() && scale < attacher.getMaximumScale()) {
                attacher.setScale(attacher.getMaximumScale(), x, y, true);
            } else {
                attacher.setScale(attacher.getMinimumScale(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }

        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        // Returning false leaves the intermediate double-tap events to other handlers.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (attacher != null) {
            ImageView imageView = attacher.getImageView();

            if (null != attacher.getOnPhotoTapListener()) {
                final RectF displayRect = attacher.getDisplayRect();

                if (null != displayRect) {
                    final float x = e.getX(), y = e.getY();

                    // Check to see if the user tapped on the photo
                    if (displayRect.contains(x, y)) {

                        // The tap is normalized to the displayed image, 0 to 1 per axis. For
                        // example, x 150 in a rect with left 100 and width 200 gives 0.25.
                        float xResult = (x - displayRect.left)
                                / displayRect.width();
                        float yResult = (y - displayRect.top)
                                / displayRect.height();

                        attacher.getOnPhotoTapListener().onPhotoTap(imageView, xResult,
                                yResult);
                        return true;
                    }
                }
            }
            // Taps outside the photo, or with no photo listener or display rect, go to the view
            // listener with raw coordinates. false is still returned.
            if (attacher.getOnViewTapListener() != null) {
                attacher.getOnViewTapListener().onViewTap(imageView, e.getX(), e.getY());
            }
        }

        return false;
    }
}
