package pl.droidsonroids.gif;

/**
 * Calls start on b only when b.e.c() returns true.
 */
final class c extends q {
    private GifDrawable b;

    c(GifDrawable runnable, GifDrawable gifDrawable) {
        super(gifDrawable);
        this.b = runnable;
    }

    @Override
    public void doWork() {
        if (b.e.c()) {
            b.start();
        }
    }
}
