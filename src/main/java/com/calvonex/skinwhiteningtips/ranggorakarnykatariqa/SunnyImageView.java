package com.calvonex.skinwhiteningtips.ranggorakarnykatariqa;

import android.content.Context;
import android.graphics.Canvas;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Page image that zooms (pinch, or double tap in and out) and pans while zoomed, drawn over the
 * image as the adapter set it.
 */
public class SunnyImageView extends AppCompatImageView {
    private static final float MAX_ZOOM=4f;
    private static final float DOUBLE_TAP_ZOOM=2f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float zoom=1f;
    // Where the zoomed image's top left corner stands: from the view's size times (1-zoom) to 0.
    private float panX=0;
    private float panY=0;

    public SunnyImageView(Context context) {
        super(context);
        scaleDetector=new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale factor is relative to the previous event, so it is multiplied into
                // zoom; zoomTo clamps the result.
                zoomTo(zoom*detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector=new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Toggles between 1 and 2: any zoom above 1 goes back to 1.
                zoomTo(zoom>1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the current one, so subtracting it
                // makes the image follow the finger.
                panTo(panX-distanceX, panY-distanceY);
                return true;
            }
        });
    }

    // As View.canScrollHorizontally (negative: toward the left edge), while zoomed.
    public boolean canScrollHorizontallyFroyo(int direction) {
        if (zoom<=1f){
            return false;
        }
        // With width 320 and zoom 2, panX runs from -320 to 0: scrolling left is possible while
        // panX < 0, scrolling right while panX > -320.
        return direction<0 ? panX<0 : panX>getWidth()*(1-zoom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always consumes the event, so the gesture's later events keep coming here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Translate before scale, so a screen point is pan + zoom * image point; in the other
        // order the pan would be scaled too.
        canvas.translate(panX, panY);
        canvas.scale(zoom, zoom);
        super.onDraw(canvas);
        canvas.restore();
    }

    // Keeps the image point under the focus in place.
    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom=Math.max(1f, Math.min(newZoom, MAX_ZOOM));
        // Example: focus 100, pan 0, zoom 1 to 2. The ratio is 2, so the pan becomes 100 - 100*2 =
        // -100, and image point 100 still lands at -100 + 2*100 = 100.
        float ratio=newZoom/zoom;
        zoom=newZoom;
        panTo(focusX-(focusX-panX)*ratio, focusY-(focusY-panY)*ratio);
    }

    private void panTo(float x, float y) {
        // At zoom 1 both bounds are 0, so zooming fully out resets the pan.
        panX=Math.min(0, Math.max(x, getWidth()*(1-zoom)));
        panY=Math.min(0, Math.max(y, getHeight()*(1-zoom)));
        invalidate();
    }
}
