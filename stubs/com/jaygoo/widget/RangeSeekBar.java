// Stands in for the RangeSeekBar library's view (com.github.Jay-Goo:RangeSeekBar, not served): a 0-100
// slider with one thumb. Touch moves the thumb and reports isFromUser = true; setProgress reports false.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.icu.text.DecimalFormat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The bounds are fixed at 0 to 100 and only the left thumb exists in this stub; the library's view
 * takes other bounds through setRange and can show a second thumb in range mode.
 */
public class RangeSeekBar extends View {
    private static final float MIN = 0f;
    private static final float MAX = 100f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final SeekBar leftSeekBar;
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorFormat = new DecimalFormat("0");
    private int progressColor = Color.rgb(0x4C, 0xAF, 0x50);
    private float value = MIN;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftSeekBar = new SeekBar(this);
    }

    /** Pattern (android.icu DecimalFormat) of the value shown when the thumb has no indicator text. */
    public void setIndicatorTextDecimalFormat(String pattern) {
        indicatorFormat = new DecimalFormat(pattern);
        invalidate();
    }

    public void setProgress(float progress) {
        value = Math.max(MIN, Math.min(MAX, progress));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, false);
        }
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    private float trackLeft() {
        return getPaddingLeft() + leftSeekBar.getThumbWidth() / 2f;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - leftSeekBar.getThumbWidth() / 2f;
    }

    private float trackY() {
        return getHeight() - getPaddingBottom() - leftSeekBar.getThumbHeight() / 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int wanted = getPaddingTop() + getPaddingBottom() + leftSeekBar.getThumbHeight() + Math.round(32 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = trackLeft(), right = trackRight(), y = trackY();
        float x = left + (right - left) * (value - MIN) / (MAX - MIN);
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(progressColor);
        canvas.drawLine(left, y, x, y, paint);
        leftSeekBar.draw(canvas, x, y, indicatorFormat.format(value));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The touch position maps straight to a value with no step snapping, while the library can
     * snap to steps when they are set.
     */
    private void moveTo(float x) {
        float left = trackLeft(), right = trackRight();
        float fraction = right > left ? (x - left) / (right - left) : 0f;
        value = MIN + Math.max(0f, Math.min(1f, fraction)) * (MAX - MIN);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, value, value, true);
        }
    }
}
