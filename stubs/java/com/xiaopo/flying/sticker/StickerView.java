// Replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here serves,
// in its smallest form: a layer that keeps its stickers and the current one, draws the stickers,
// and while not locked draws the icons around the current one. It handles no touches.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private Sticker currentSticker;
    private boolean locked;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    /** Adds the sticker in the middle of the view, whatever the position, and makes it current. */
    public void addSticker(Sticker sticker, int position) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public void removeCurrentSticker() {
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] corners = {0, 0, currentSticker.getWidth(), 0, 0, currentSticker.getHeight(),
                currentSticker.getWidth(), currentSticker.getHeight()};
        currentSticker.matrix.mapPoints(corners);
        for (BitmapStickerIcon icon : icons) {
            icon.draw(canvas, corners[icon.gravity * 2], corners[icon.gravity * 2 + 1]);
        }
    }
}
