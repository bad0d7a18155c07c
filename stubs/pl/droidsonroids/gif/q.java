/*
 * Stand-in for the GIF library's base of the tasks run on a drawable.
 */
package pl.droidsonroids.gif;

abstract class q implements Runnable {

    final GifDrawable a;

    q(GifDrawable drawable) {
        this.a = drawable;
    }

    @Override
    public final void run() {
        doWork();
    }

    public abstract void doWork();
}
