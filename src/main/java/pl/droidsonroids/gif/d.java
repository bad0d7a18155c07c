package pl.droidsonroids.gif;

final class d extends q {
    private GifDrawable c;
    private int b;

    d(GifDrawable runnable, GifDrawable gifDrawable, int integer) {
        super(gifDrawable);
        this.b = integer;
        this.c = runnable;
    }

    @Override
    public void doWork() {
        c.e.a(b, c.d);
        // Uptime 0 is already past, so this message runs ahead of messages queued for later times.
        a.h.sendEmptyMessageAtTime(-1, 0);
    }
}
