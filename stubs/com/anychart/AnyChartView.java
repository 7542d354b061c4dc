// Stands in for AnyChart's AnyChartView (not served; the real one renders in a WebView): a plain view
// that draws the pie's slices and its legend.
package com.anychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.anychart.chart.common.dataentry.DataEntry;
import com.anychart.charts.Pie;

import java.util.List;

/**
 * Slices and legend are drawn straight onto a Canvas here. Each slice sweeps its share of the sum
 * of non-negative values, legend text is fixed at 12dp in dark grey, and the legend sits beside
 * the pie only for position "right". AnyChart instead hands the chart to its JavaScript renderer,
 * so this layout is the stub's own.
 */
public class AnyChartView extends View {
    private static final int[] DEFAULT_COLORS = {Color.rgb(0x64, 0xB5, 0xF6), Color.rgb(0x1E, 0x88, 0xE5), Color.rgb(0xEF, 0x6C, 0x00)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Pie chart;

    public AnyChartView(Context context) {
        super(context);
    }

    public AnyChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChart(Pie chart) {
        this.chart = chart;
        invalidate();
    }

    public Pie getChart() {
        return chart;
    }

    private int colorAt(int index) {
        String[] palette = chart.getPalette();
        if (palette.length > 0) {
            return Color.parseColor(palette[index % palette.length]);
        }
        return DEFAULT_COLORS[index % DEFAULT_COLORS.length];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (chart == null || chart.getData().isEmpty()) {
            return;
        }
        List<DataEntry> data = chart.getData();
        double total = 0;
        for (DataEntry entry : data) {
            total += Math.max(0, entry.getValue().doubleValue());
        }
        float density = getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), top = getPaddingTop();
        float width = getWidth() - getPaddingRight() - left, height = getHeight() - getPaddingBottom() - top;
        boolean legendRight = "right".equalsIgnoreCase(chart.legend().getPosition());
        paint.setTextSize(12 * density);
        paint.setTypeface(chart.legend().getFontWeight() >= 600 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        float lineHeight = paint.getTextSize() * 1.5f;
        float legendWidth = 0;
        for (DataEntry entry : data) {
            legendWidth = Math.max(legendWidth, paint.measureText(entry.getX()) + lineHeight);
        }
        float pieWidth = legendRight ? width - legendWidth : width;
        float pieHeight = legendRight ? height : height - lineHeight * data.size();
        float size = Math.min(pieWidth, pieHeight);
        if (size <= 0) {
            return;
        }
        RectF oval = new RectF(left + (pieWidth - size) / 2f, top + (pieHeight - size) / 2f, 0, 0);
        oval.right = oval.left + size;
        oval.bottom = oval.top + size;

        float start = -90f;
        for (int i = 0; i < data.size(); i++) {
            double value = Math.max(0, data.get(i).getValue().doubleValue());
            float sweep = total > 0 ? (float) (value * 360.0 / total) : 0f;
            paint.setColor(colorAt(i));
            canvas.drawArc(oval, start, sweep, true, paint);
            start += sweep;
        }

        float x = legendRight ? left + pieWidth + lineHeight / 2f : left;
        float y = legendRight ? top + (height - lineHeight * data.size()) / 2f : top + pieHeight;
        float box = paint.getTextSize() * 0.8f;
        for (int i = 0; i < data.size(); i++) {
            float baseline = y + lineHeight * (i + 1) - lineHeight * 0.3f;
            paint.setColor(colorAt(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(data.get(i).getX(), x + box + box / 2f, baseline, paint);
        }
    }
}
