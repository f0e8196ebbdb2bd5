// Replacement for the expandable menu button library (com.fangxu.allangleexpandablebutton), which no
// registry here serves: one button of the menu, an icon with padding around it.
package com.fangxu.allangleexpandablebutton;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class ButtonData {
    final Drawable icon;
    final int paddingPx;

    private ButtonData(Drawable icon, int paddingPx) {
        this.icon = icon;
        this.paddingPx = paddingPx;
    }

    public static ButtonData buildIconButton(Context context, int iconRes, float iconPaddingDp) {
        float density = context.getResources().getDisplayMetrics().density;
        return new ButtonData(ContextCompat.getDrawable(context, iconRes), Math.round(iconPaddingDp * density));
    }
}
