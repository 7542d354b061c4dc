// Stands in for the thumb of the RangeSeekBar library (com.github.Jay-Goo:RangeSeekBar, not served):
// its drawable, size and the indicator bubble drawn above it.
package com.jaygoo.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * This thumb draws its indicator bubble on every frame; the library's thumb shows or hides it
 * according to its indicator show mode.
 */
public class SeekBar {
    private final RangeSeekBar owner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable thumb;
    private int thumbWidth;
    private int thumbHeight;
    private String indicatorText;
    private int indicatorBackgroundColor = Color.DKGRAY;

    SeekBar(RangeSeekBar owner) {
        this.owner = owner;
        thumbWidth = thumbHeight = Math.round(26 * owner.getResources().getDisplayMetrics().density);
    }

    /** Text of the indicator; when null the indicator shows the formatted value. */
    public void setIndicatorText(String text) {
        this.indicatorText = text;
        owner.invalidate();
    }

    public String getIndicatorText() {
        return indicatorText;
    }

    public void setIndicatorBackgroundColor(int color) {
        this.indicatorBackgroundColor = color;
        owner.invalidate();
    }

    /** Uses drawable resource drawableId for the thumb, drawn width x height pixels. */
    public void setThumbDrawableId(int drawableId, int width, int height) {
        this.thumb = ContextCompat.getDrawable(owner.getContext(), drawableId);
        this.thumbWidth = width;
        this.thumbHeight = height;
        owner.invalidate();
    }

    public int getThumbWidth() {
        return thumbWidth;
    }

    public int getThumbHeight() {
        return thumbHeight;
    }

    void draw(Canvas canvas, float centerX, float centerY, String valueText) {
        int left = Math.round(centerX - thumbWidth / 2f);
        int top = Math.round(centerY - thumbHeight / 2f);
        // With no drawable set, this stub paints a circle in the indicator colour; the library
        // falls back to its own default thumb drawable.
        if (thumb != null) {
            thumb.setBounds(left, top, left + thumbWidth, top + thumbHeight);
            thumb.draw(canvas);
        } else {
            paint.setColor(indicatorBackgroundColor);
            canvas.drawCircle(centerX, centerY, thumbWidth / 2f, paint);
        }
        String text = indicatorText != null ? indicatorText : valueText;
        float density = owner.getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        float padding = 4 * density;
        float textWidth = paint.measureText(text);
        float bottom = top - padding;
        RectF bubble = new RectF(centerX - textWidth / 2f - padding, bottom - paint.getTextSize() - 2 * padding,
                centerX + textWidth / 2f + padding, bottom);
        paint.setColor(indicatorBackgroundColor);
        canvas.drawRoundRect(bubble, padding, padding, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, centerX, bottom - padding - paint.descent(), paint);
    }
}
