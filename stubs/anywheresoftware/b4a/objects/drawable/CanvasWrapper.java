// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on android.graphics.
package anywheresoftware.b4a.objects.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.IOException;
import java.io.InputStream;

/** A Canvas drawing on a mutable Bitmap. */
public class CanvasWrapper {
    private Bitmap bitmap;
    private Canvas canvas;
    private final Paint paint = new Paint();

    /** Draws on bitmap; an immutable bitmap is replaced by a mutable copy. */
    public void Initialize2(Bitmap bitmap) {
        this.bitmap = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        canvas = new Canvas(this.bitmap);
    }

    public Canvas getObject() {
        return canvas;
    }

    public void DrawColor(int color) {
        canvas.drawColor(color);
    }

    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        canvas.drawRect(rect, shape(color, filled, strokeWidth, false));
    }

    public void DrawPoint(float x, float y, int color) {
        canvas.drawPoint(x, y, shape(color, true, 0f, false));
    }

    public void DrawCircle(float x, float y, float radius, int color, boolean filled, float strokeWidth) {
        canvas.drawCircle(x, y, radius, shape(color, filled, strokeWidth, true));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        canvas.drawLine(x1, y1, x2, y2, shape(color, false, strokeWidth, true));
    }

    /** Draws the src part of bitmap (all of it when src is null) scaled into dst. */
    public void DrawBitmap(Bitmap bitmap, Rect src, Rect dst) {
        paint.reset();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    /** Text size is in points, scaled by the display density. */
    public void DrawText(BA ba, String text, float x, float y, Typeface typeface, float textSize,
            int color, Paint.Align align) {
        Paint p = text(typeface, textSize);
        p.setColor(color);
        p.setTextAlign(align);
        canvas.drawText(text, x, y, p);
    }

    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        return text(typeface, textSize).measureText(text);
    }

    public float MeasureStringHeight(String text, Typeface typeface, float textSize) {
        Rect bounds = new Rect();
        text(typeface, textSize).getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    private Paint shape(int color, boolean filled, float strokeWidth, boolean antiAlias) {
        paint.reset();
        paint.setAntiAlias(antiAlias);
        paint.setColor(color);
        paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        return paint;
    }

    private Paint text(Typeface typeface, float textSize) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(typeface);
        paint.setTextSize(textSize * density());
        return paint;
    }

    private static float density() {
        Context context = BA.applicationContext;
        return context == null ? 1f : context.getResources().getDisplayMetrics().density;
    }

    /** A rectangle given by its edges. */
    public static class RectWrapper {
        private Rect rect;

        public void Initialize(int left, int top, int right, int bottom) {
            rect = new Rect(left, top, right, bottom);
        }

        public Rect getObject() {
            return rect;
        }

    }

    /** A Bitmap loaded from a file or created empty and mutable. */
    public static class BitmapWrapper {
        private Bitmap bitmap;

        /** Loads dir/fileName; dir may be File.DirAssets. */
        public void Initialize(String dir, String fileName) throws IOException {
            try (InputStream in = Common.File.OpenInput(dir, fileName).getObject()) {
                Bitmap decoded = BitmapFactory.decodeStream(in);
                if (decoded == null) {
                    throw new IOException("Cannot decode bitmap: " + fileName);
                }
                bitmap = decoded;
            }
        }

        public void InitializeMutable(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        public Bitmap getObject() {
            return bitmap;
        }

    }
}
