/*
 * Background task that moves target's decoder to frameIndex, decoding into target's buffer, then
 * sends message -1 to target's handler with time 0, which is already due.
 */
package pl.droidsonroids.gif;

final class SeekToFrameTask extends GifDrawableTask {
    private GifDrawable target;
    private int frameIndex;

    SeekToFrameTask(GifDrawable target, GifDrawable gifDrawable, int frameIndex) {
        super(gifDrawable);
        this.target = target;
        this.frameIndex = frameIndex;
    }

    @Override
    public void doWork() {
        target.decoder.seekToFrame(frameIndex, target.buffer);
        target.handler.sendEmptyMessageAtTime(-1, 0);
    }
}
