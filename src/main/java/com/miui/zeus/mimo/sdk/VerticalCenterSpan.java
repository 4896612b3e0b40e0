package com.miui.zeus.mimo.sdk;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

/**
 * Span that draws its text at an optional density-scaled size and shifts the baseline so the
 * glyphs sit vertically centred between the line's top and bottom. getSize and draw both copy the
 * incoming Paint into a TextPaint and apply the same size, so the measured width matches the drawn
 * text.
 */
public class VerticalCenterSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * -1 means no size override. Any other value is multiplied by the paint's density, so 12 on a
     * density-3 screen gives 36 px.
     */
    private int textSize = -1;

    public VerticalCenterSpan() {
    }

    public VerticalCenterSpan(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 2436, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        // Working on a copy keeps the size change out of the paint that the layout passes in.
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            textPaint.setTextSize(textSize * textPaint.density);
        }
        // Example with y 100, top 80, bottom 120, ascent -30 and descent 10: (200-30+10)/2 - 200/2
        // = 90 - 100 = -10, so the baseline moves to 110. The glyph midpoint is then 110 +
        // (-30+10)/2 = 100, which is the box centre.
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // shift the baseline so the text is centred between top and bottom
        canvas.drawText(text, start, end, x, y - ((y + y + fm.ascent + fm.descent) / 2 - (top + bottom) / 2), textPaint);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 2435, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        TextPaint textPaint = new TextPaint(paint);
        if (textSize != -1) {
            textPaint.setTextSize(textSize * textPaint.density);
        }
        // The width is truncated to an int. fm is left unchanged here, so the line height is not
        // altered by this span.
        return (int) textPaint.measureText(text, start, end);
    }


}
