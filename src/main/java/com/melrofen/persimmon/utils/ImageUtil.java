package com.melrofen.persimmon.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws the payment-code poster: the QR code on the background, the store name above it, and the
 * address and phone lines at the bottom left. Every method returns a new bitmap and leaves its
 * input as it was. Text sizes and paddings are in dp.
 */
public class ImageUtil {

    /**
     * The watermark drawn in the middle of the source.
     */
    public static Bitmap createWaterMaskCenter01(Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        int left = (src.getWidth() - watermark.getWidth()) / 2;
        int top = (src.getHeight() - watermark.getHeight()) / 2;
        canvas.drawBitmap(watermark, left, top, null);
        return result;
    }

    /**
     * Text centred across the width, on the line a quarter down the height (above a centred code).
     */
    public static Bitmap drawTextToCenter01(Context context, Bitmap bitmap, String text, int size, int color) {
        if (text == null) text = "";
        Paint paint = textPaint(context, size, color);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        float x = (bitmap.getWidth() - bounds.width()) / 2f;
        float y = bitmap.getHeight() / 4f + bounds.height() / 2f;
        return drawText(bitmap, text, paint, x, y);
    }

    /**
     * Text at the bottom left, one and a half lines above the line of drawTextToLeftBottom02.
     */
    public static Bitmap drawTextToLeftBottom01(Context context, Bitmap bitmap, String text, int size, int color,
                                                int paddingLeft, int paddingBottom) {
        Paint paint = textPaint(context, size, color);
        float lineHeight = paint.getFontSpacing();
        float x = dp2px(context, paddingLeft);
        float y = bitmap.getHeight() - dp2px(context, paddingBottom) - lineHeight * 1.5f;
        return drawText(bitmap, text, paint, x, y);
    }

    /**
     * Text on the bottom line, paddingBottom above the lower edge.
     */
    public static Bitmap drawTextToLeftBottom02(Context context, Bitmap bitmap, String text, int size, int color,
                                                int paddingLeft, int paddingBottom) {
        Paint paint = textPaint(context, size, color);
        float x = dp2px(context, paddingLeft);
        float y = bitmap.getHeight() - dp2px(context, paddingBottom) - paint.descent();
        return drawText(bitmap, text, paint, x, y);
    }

    /**
     * The bitmap with its corners rounded by a tenth of its shorter side.
     */
    public static Bitmap makeRoundCorner(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        float radius = Math.min(width, height) / 10f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * The bitmap scaled by the same factor in both directions.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Paint textPaint(Context context, int size, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dp2px(context, size));
        return paint;
    }

    private static Bitmap drawText(Bitmap bitmap, String text, Paint paint, float x, float y) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        canvas.drawText(text, x, y, paint);
        return result;
    }

    private static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
