// Replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here serves:
// a sticker that draws its text in its colour; resizeText() sets the text to its largest size and
// sizes the sticker to it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private float maxTextSizeSp = 20;
    private int width;
    private int height;

    public TextSticker(Context context) {
        this.context = context;
    }

    public TextSticker setText(String text) {
        this.text = text;
        return this;
    }

    public TextSticker setMaxTextSize(float sizeSp) {
        this.maxTextSizeSp = sizeSp;
        return this;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    public TextSticker resizeText() {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, maxTextSizeSp,
                context.getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        width = Math.round(paint.measureText(text));
        height = Math.round(metrics.descent - metrics.ascent);
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
    }
}
