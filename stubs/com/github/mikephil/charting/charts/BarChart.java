// Stands in for MPAndroidChart's BarChart (not served): a plain view that keeps its BarData and draws
// the bars, their values, the axis labels and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws the bars from BarData straight onto a Canvas. Unlike MPAndroidChart's BarChart, it handles
 * no touch input, so there is no zoom, panning or tap highlight, and it has no animation.
 */
public class BarChart extends View {
    /**
     * The description is kept but never drawn. MPAndroidChart paints its text at the bottom right
     * by default.
     */
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This axis is never read when drawing. MPAndroidChart shows a right y axis with labels by
     * default, while this stub draws only the left one.
     */
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private boolean pinchZoom = true;
    private boolean drawBarShadow;
    private boolean drawGridBackground;
    private boolean grouped;
    private float groupWidth = 1f;
    private float extraLeft, extraTop, extraRight, extraBottom;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Kept for the screens' settings; this chart has no zoom gestures. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Extra space around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void setData(BarData data) {
        this.data = data;
        this.grouped = false;
    }

    public BarData getBarData() {
        return data;
    }

    /** Puts the bars of the data sets side by side, one group per x index (see BarData.groupBars). */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        data.groupBars(fromX, groupSpace, barSpace);
        grouped = true;
        groupWidth = data.getDataSets().size() * (data.getBarWidth() + barSpace) + groupSpace;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = 0f;
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                minX = Math.min(minX, entry.getX() - half);
                maxX = Math.max(maxX, entry.getX() + half);
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (xAxis.hasCustomAxisMinimum()) {
            minX = xAxis.getAxisMinimum();
        }
        if (grouped) {
            maxX = Math.max(maxX, minX + (float) Math.ceil((maxX - minX) / groupWidth) * groupWidth);
        }
        float minY = axisLeft.hasCustomAxisMinimum() ? axisLeft.getAxisMinimum() : 0f;
        // MPAndroidChart leaves 10 percent above the top value by default, through the axis
        // space-top setting. This stub leaves 15 percent whenever any value lies above the
        // minimum.
        maxY = maxY <= minY ? minY + 1f : maxY * 1.15f;

        paint.setTextSize(dp(xAxis.getTextSize()));
        float labelHeight = paint.getTextSize() * 2f;
        boolean leftLabels = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled();
        float left = getPaddingLeft() + dp(extraLeft) + (leftLabels ? dp(Math.max(axisLeft.getMinWidth(), 24f)) : 0f);
        float top = getPaddingTop() + dp(extraTop);
        float right = getWidth() - getPaddingRight() - dp(extraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(extraBottom) - (xAxis.isEnabled() ? labelHeight : 0f);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        float scaleX = (right - left) / (maxX - minX);
        float scaleY = (bottom - top) / (maxY - minY);

        // y axis: at most five whole steps from the minimum to the top, so that no two labels read the same
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        if (leftLabels) {
            float step = (float) Math.ceil((maxY - minY) / 5f);
            for (float value = minY; value <= maxY; value += step) {
                canvas.drawText(axisLeft.getFormattedLabel(value), left - dp(4), bottom - (value - minY) * scaleY, paint);
            }
        }
        canvas.drawLine(left, bottom, right, bottom, paint);

        // bars with their values
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(dp(data.getValueTextSize()));
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float x0 = left + (entry.getX() - half - minX) * scaleX;
                float x1 = left + (entry.getX() + half - minX) * scaleX;
                float y = bottom - (entry.getY() - minY) * scaleY;
                if (drawBarShadow) {
                    paint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(x0, top, x1, bottom, paint);
                }
                paint.setColor(set.getColor());
                canvas.drawRect(x0, y, x1, bottom, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getValueFormatter().getFormattedValue(entry.getY()), (x0 + x1) / 2f, y - dp(2), paint);
            }
        }

        // x labels at each granularity step, centred on the group when bars are grouped and the
        // axis centres its labels
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            // Labels go below the bars here. MPAndroidChart puts x labels above the chart unless
            // the axis position is set to bottom.
            paint.setTextSize(dp(xAxis.getTextSize()));
            float step = xAxis.isGranularityEnabled() ? Math.max(xAxis.getGranularity(), 0.0001f) : 1f;
            float shift = grouped && xAxis.isCenterAxisLabelsEnabled() ? groupWidth / 2f : 0f;
            int drawn = 0;
            for (float value = (float) Math.ceil(minX / step) * step; value + shift <= maxX; value += step) {
                if (xAxis.getLabelCount() > 0 && drawn >= xAxis.getLabelCount()) {
                    break;
                }
                float x = left + (value + shift - minX) * scaleX;
                canvas.save();
                canvas.rotate(xAxis.getLabelRotationAngle(), x, bottom + labelHeight / 2f);
                canvas.drawText(xAxis.getFormattedLabel(value), x, bottom + labelHeight * 0.75f, paint);
                canvas.restore();
                drawn++;
            }
        }

        // legend: top right, one data set per line, colour box right of the text
        if (legend.isEnabled()) {
            // MPAndroidChart instead places the legend by its alignment settings. By default that
            // is bottom left in one row, with each colour box before its label.
            paint.setTextSize(dp(legend.getTextSize()));
            paint.setTextAlign(Paint.Align.RIGHT);
            float box = paint.getTextSize() * 0.8f;
            float x = (legend.isDrawInsideEnabled() ? right : getWidth() - getPaddingRight()) + dp(legend.getXOffset());
            float y = getPaddingTop() + dp(legend.getYOffset());
            for (IBarDataSet set : data.getDataSets()) {
                y += paint.getTextSize() * 1.4f;
                paint.setColor(set.getColor());
                canvas.drawRect(x - box, y - box, x, y, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x - box - dp(legend.getXEntrySpace()), y, paint);
            }
        }
    }
}
