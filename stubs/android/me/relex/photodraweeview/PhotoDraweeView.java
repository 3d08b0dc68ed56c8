// Stand-in for me.relex.photodraweeview.PhotoDraweeView (PhotoDraweeView): a SimpleDraweeView the user can pinch, double-tap and pan.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private static final float MIN_SCALE = 1f;
    /**
     * Double-tap steps through 1, 2 and 3, then back to 1; the library's default middle zoom is
     * 1.75, not 2.
     */
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private OnPhotoTapListener mOnPhotoTapListener;

    private int mImageWidth;
    private int mImageHeight;
    /** The zoom: a point p of the unzoomed view is drawn at p * mScale + (mTransX, mTransY). */
    private float mScale = MIN_SCALE;
    private float mTransX;
    private float mTransY;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        // There is no onFling here, so a quick swipe stops where the finger lifts, while the
        // library keeps the photo gliding after a fling.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float oldX = mTransX;
                float oldY = mTransY;
                mTransX -= distanceX;
                mTransY -= distanceY;
                clamp();
                invalidate();
                // While the photo can still move, the pager around it must not take the drag.
                boolean moved = oldX != mTransX || oldY != mTransY;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(moved);
                }
                return moved;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float target = mScale < MID_SCALE ? MID_SCALE : (mScale < MAX_SCALE ? MAX_SCALE : MIN_SCALE);
                // zoomTo jumps to the new zoom at once, while the library animates the double-tap
                // zoom.
                zoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnPhotoTapListener == null) {
                    return false;
                }
                // Taps outside the shown photo also reach the listener here, with x or y outside
                // 0..1, while the library reports those only as view taps.
                RectF shown = zoomedImageRect();
                float x = shown.width() > 0 ? (e.getX() - shown.left) / shown.width() : 0f;
                float y = shown.height() > 0 ? (e.getY() - shown.top) / shown.height() : 0f;
                mOnPhotoTapListener.onPhotoTap(PhotoDraweeView.this, x, y);
                return true;
            }
        });
    }

    /** Gives the size of the loaded image, which bounds the zoom and the panning; resets the zoom. */
    public void update(int imageWidth, int imageHeight) {
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        mScale = MIN_SCALE;
        mTransX = 0;
        mTransY = 0;
        invalidate();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mOnPhotoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.translate(mTransX, mTransY);
        canvas.scale(mScale, mScale);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clamp();
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        mTransX = focusX - (focusX - mTransX) * newScale / mScale;
        mTransY = focusY - (focusY - mTransY) * newScale / mScale;
        mScale = newScale;
        clamp();
        invalidate();
    }

    /** Where the photo sits unzoomed: fitted and centred in the view (the whole view before update). */
    private RectF imageRect() {
        float w = getWidth();
        float h = getHeight();
        if (mImageWidth <= 0 || mImageHeight <= 0 || w <= 0 || h <= 0) {
            return new RectF(0, 0, w, h);
        }
        float fit = Math.min(w / mImageWidth, h / mImageHeight);
        float iw = mImageWidth * fit;
        float ih = mImageHeight * fit;
        return new RectF((w - iw) / 2, (h - ih) / 2, (w + iw) / 2, (h + ih) / 2);
    }

    private RectF zoomedImageRect() {
        RectF r = imageRect();
        return new RectF(r.left * mScale + mTransX, r.top * mScale + mTransY,
                r.right * mScale + mTransX, r.bottom * mScale + mTransY);
    }

    /** Keeps the zoomed photo covering the view where it is larger, and centred where it is smaller. */
    private void clamp() {
        RectF r = imageRect();
        mTransX = clampAxis(mTransX, r.left, r.right, getWidth());
        mTransY = clampAxis(mTransY, r.top, r.bottom, getHeight());
    }

    private float clampAxis(float trans, float start, float end, float size) {
        float length = (end - start) * mScale;
        if (length <= size) {
            return (size - length) / 2 - start * mScale;
        }
        return Math.max(size - end * mScale, Math.min(-start * mScale, trans));
    }
}
