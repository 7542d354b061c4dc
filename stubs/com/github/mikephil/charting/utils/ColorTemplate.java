// Stands in for MPAndroidChart's ColorTemplate (not served): a ready colour list for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {
            Color.rgb(0x43, 0xA0, 0x47), Color.rgb(0xFD, 0xD8, 0x35),
            Color.rgb(0xE5, 0x39, 0x35), Color.rgb(0x1E, 0x88, 0xE5)
    };

    private ColorTemplate() {
    }
}
