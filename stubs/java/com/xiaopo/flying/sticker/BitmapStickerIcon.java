// Replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// an icon drawn at one corner of the current sticker (gravity 0 top left, 1 top right, 2 bottom
// left, 3 bottom right), standing for an event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    private final Drawable drawable;
    final int gravity;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    void draw(Canvas canvas, float x, float y) {
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        drawable.setBounds(Math.round(x) - halfWidth, Math.round(y) - halfHeight,
                Math.round(x) + halfWidth, Math.round(y) + halfHeight);
        drawable.draw(canvas);
    }
}
