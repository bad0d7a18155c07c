/*
 * Stand-in for the GIF library's texture view: keeps the decoder it is handed; draws nothing.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.view.TextureView;

public class GifTextureView extends TextureView {

    DecoderHandle decoder;

    public GifTextureView(Context context) {
        super(context);
    }

    void setDecoder(DecoderHandle handle) {
        decoder = handle;
    }

    static final class DecoderHolder {
        DecoderHandle decoder;
    }
}
