package pl.droidsonroids.gif;

/**
 * Delays the call a_3.a(b.c) until run; both references are captured at construction.
 */
final class i implements Runnable {
    private GifTextureView.a b;
    private GifTextureView a_3;

    i(GifTextureView.a state, GifTextureView view) {
        this.b = state;
        this.a_3 = view;
    }

    @Override
    public void run() {
        a_3.a(b.c);
    }
}
