/*
 * Background task that moves target's decoder to position, decoding into target's buffer, then
 * sends message -1 at time 0 to the handler of gifDrawable, the drawable given to the superclass.
 */
package pl.droidsonroids.gif;

final class SeekToTimeTask extends GifDrawableTask {
    private GifDrawable target;
    private int position;

    SeekToTimeTask(GifDrawable target, GifDrawable gifDrawable, int position) {
        super(gifDrawable);
        this.position = position;
        this.target = target;
    }

    @Override
    public void doWork() {
        target.decoder.seekToTime(position, target.buffer);
        gifDrawable.handler.sendEmptyMessageAtTime(-1, 0);
    }
}
