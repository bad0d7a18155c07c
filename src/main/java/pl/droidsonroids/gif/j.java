package pl.droidsonroids.gif;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;

/**
 * Saved view state holding one long[] per drawable. The entry is null for any drawable that is not
 * a GifDrawable.
 */
final class j extends View.BaseSavedState {
    public static final Parcelable.Creator<j> CREATOR = new k();

    final long[][] a;

    /**
     * Always stores exactly one array.
     */
    j(Parcelable superState, long[] frames) {
        super(superState);
        this.a = new long[][] {frames};
    }

    // Lets k reach the private Parcel constructor.
    j(Parcel source, byte unused) {
        this(source);
    }

    private j(Parcel source) {
        super(source);
        // Reads the count, then that many arrays, in the order writeToParcel writes them. Both
        // methods must change together.
        this.a = new long[source.readInt()][];
        for (int i = 0; i < a.length; i++) {
            a[i] = source.createLongArray();
        }
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(a.length);
        for (long[] state : a) {
            dest.writeLongArray(state);
        }
    }

    j(Parcelable superState, Drawable... drawables) {
        super(superState);
        a = new long[drawables.length][];
        for (int i = 0; i < drawables.length; i++) {
            final Drawable drawable = drawables[i];
            a[i] = drawable instanceof GifDrawable ? ((GifDrawable) drawable).e.r() : null;
        }
    }

    /**
     * Restores only when slot i holds data and the drawable is a GifDrawable. i must be below
     * a.length.
     */
    void a(Drawable drawable, int i) {
        if (a[i] != null && drawable instanceof GifDrawable) {
            GifDrawable gifDrawable = (GifDrawable) drawable;
            gifDrawable.a(gifDrawable.e.a(a[i], gifDrawable.d));
        }
    }
}
