package pl.droidsonroids.gif;

/**
 * Calls start on target only when target.decoder.reset() returns true.
 */
final class RestartTask extends GifDrawableTask {
    private GifDrawable target;

    RestartTask(GifDrawable target, GifDrawable gifDrawable) {
        super(gifDrawable);
        this.target = target;
    }

    @Override
    public void doWork() {
        // A failed reset leaves the drawable as it was, without a start.
        if (target.decoder.reset()) {
            target.start();
        }
    }
}
