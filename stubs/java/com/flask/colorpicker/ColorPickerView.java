// Replacement for the colour picker library (com.flask.colorpicker), which no registry here serves,
// in its smallest form: a row of `density` colour swatches spaced evenly around the hue circle; a
// tap on one selects it and reports it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorPickerView extends LinearLayout {
    public enum WHEEL_TYPE { FLOWER }

    private int selectedColor;

    public ColorPickerView(Context context, int density, int initialColor, OnColorSelectedListener listener) {
        super(context);
        selectedColor = initialColor;
        int height = Math.round(48 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < density; i++) {
            final int color = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(v -> {
                selectedColor = color;
                if (listener != null) listener.onColorSelected(color);
            });
            addView(swatch, new LayoutParams(0, height, 1f));
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }
}
