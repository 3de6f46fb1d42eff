package com.quatetro.HealthCheck;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with a pinch, from the fitted size up to maxZoom times, and pans with one
 * finger. The image stays centred while it is smaller than the view.
 */
public class TouchImageView extends ImageView {

    Matrix matrix = new Matrix();
    float maxZoom = 3f;
    float saveScale = 1f;
    PointF last = new PointF();
    ScaleGestureDetector mScaleDetector;

    public TouchImageView(Context context) {
        super(context);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setMaxZoom(float x) {
        maxZoom = x;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Nothing to move until the image is set.
        if (getDrawable() == null) {
            return false;
        }
        // The first touch takes over the fitted matrix, so zooming starts from what is shown.
        if (getScaleType() != ScaleType.MATRIX) {
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        mScaleDetector.onTouchEvent(event);

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTrans();
                    setImageMatrix(matrix);
                }
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Goes on from the finger that stays down.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                last.set(event.getX(index), event.getY(index));
                break;
        }
        return true;
    }

    /**
     * Keeps the image on the view: centred along a side where it is smaller, edge to edge where it
     * is larger.
     */
    void fixTrans() {
        Drawable d = getDrawable();
        RectF r = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(r);
        matrix.postTranslate(fix(r.left, r.right, getWidth()), fix(r.top, r.bottom, getHeight()));
    }

    float fix(float start, float end, float size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }

    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float newScale = Math.max(1f, Math.min(maxZoom, saveScale * detector.getScaleFactor()));
            float factor = newScale / saveScale;
            saveScale = newScale;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            fixTrans();
            setImageMatrix(matrix);
            return true;
        }
    }
}
