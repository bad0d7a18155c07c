/*
 * Saved view state that carries the playback positions of one or more GIF drawables through a save
 * and restore. Each slot is one long[] taken from a GifDrawable's decoder, or null for any other
 * drawable. The Parcel form writes the slot count followed by each array, and the Parcel
 * constructor reads them back in the same order. restorePosition hands a slot back to its
 * drawable's decoder and schedules a redraw.
 */
package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

final class GifViewSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<GifViewSavedState> CREATOR = new GifViewSavedStateCreator();

    /**
     * Indexed like the drawables passed in when saving; restorePosition uses the same index.
     */
    final long[][] positions;

    GifViewSavedState(Parcelable superState, long[] frames) {
        super(superState);
        // Single-slot form: frames fills slot 0 as given, null included.
        this.positions = new long[][] {frames};
    }

    // Lets GifViewSavedStateCreator reach the private Parcel constructor.
    GifViewSavedState(Parcel source, byte unused) {
        this(source);
    }

    private GifViewSavedState(Parcel source) {
        super(source);
        // The count must come first, matching the writeInt in writeToParcel, or every array after
        // it would be misread.
        this.positions = new long[source.readInt()][];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = source.createLongArray();
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(positions.length);
        for (long[] state : positions) {
            dest.writeLongArray(state);
        }
    }

    GifViewSavedState(Parcelable superState, Drawable... drawables) {
        super(superState);
        positions = new long[drawables.length][];
        for (int i = 0; i < drawables.length; i++) {
            final Drawable drawable = drawables[i];
            // A drawable that is not a GifDrawable leaves a null slot, which restorePosition later
            // skips.
            positions[i] = drawable instanceof GifDrawable ? ((GifDrawable) drawable).decoder.savePosition() : null;
        }
    }

    /**
     * Restores only when slot i holds data and the drawable is a GifDrawable. i must be below
     * positions.length.
     */
    void restorePosition(Drawable drawable, int i) {
        if (positions[i] != null && drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.scheduleRedraw(gifDrawable.decoder.restorePosition(positions[i], gifDrawable.buffer));
        }
    }
}
