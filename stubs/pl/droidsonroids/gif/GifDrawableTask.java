/*
 * Stand-in for the GIF library's base of the tasks run on a drawable.
 */
package pl.droidsonroids.gif;

abstract class GifDrawableTask implements Runnable {

    final GifDrawable gifDrawable;

    GifDrawableTask(GifDrawable drawable) {
        this.gifDrawable = drawable;
    }

    @Override
    public final void run() {
        doWork();
    }

    public abstract void doWork();
}
