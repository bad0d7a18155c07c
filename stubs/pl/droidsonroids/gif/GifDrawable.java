/*
 * Stand-in for the GIF library's animated drawable: draws its frame buffer, which the stand-in
 * decoder leaves blank, and redraws when its handler gets message -1.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class GifDrawable extends Drawable implements Animatable {

    final DecoderHandle decoder = new DecoderHandle();
    final Bitmap buffer;
    final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == -1) {
                invalidateSelf();
            }
            return true;
        }
    });
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private boolean running;

    public GifDrawable(int width, int height) {
        buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    /** Draws the frame again after the given delay in ms. */
    void scheduleRedraw(long delay) {
        if (delay >= 0) {
            handler.sendEmptyMessageDelayed(-1, delay);
        }
    }

    @Override
    public void start() {
        // In this stub start only sets the flag, unlike the library's GifDrawable, which begins
        // decoding and scheduling frames so the animation plays.
        running = true;
    }

    @Override
    public void stop() {
        // Here stop only clears the flag, while the library's version also cancels pending frame
        // updates.
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(buffer, null, getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
