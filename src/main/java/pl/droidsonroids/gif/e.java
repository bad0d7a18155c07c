package pl.droidsonroids.gif;

final class e extends q {
    private GifDrawable c;
    private int b;

    e(GifDrawable g, GifDrawable gifDrawable, int i) {
        super(gifDrawable);
        this.c = g;
        this.b = i;
    }

    @Override
    public void doWork() {
        c.e.b(b, c.d);
        // Uptime 0 is already past, so this message runs ahead of messages queued for later times.
        c.h.sendEmptyMessageAtTime(-1, 0);
    }
}
