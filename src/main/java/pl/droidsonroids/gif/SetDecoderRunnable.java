package pl.droidsonroids.gif;

/**
 * Delays the call view.setDecoder(holder.decoder) until run; both references are captured at
 * construction.
 */
final class SetDecoderRunnable implements Runnable {
    private GifTextureView.DecoderHolder holder;
    private GifTextureView view;

    SetDecoderRunnable(GifTextureView.DecoderHolder holder, GifTextureView view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void run() {
        // holder.decoder is read only when this runs, so the decoder the holder has at that moment
        // is the one used.
        view.setDecoder(holder.decoder);
    }
}
