package pl.droidsonroids.gif;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for GifViewSavedState; the byte argument selects the constructor that can reach the
 * private Parcel one.
 */
final class GifViewSavedStateCreator implements Parcelable.Creator<GifViewSavedState> {
    @Override
    public GifViewSavedState createFromParcel(Parcel source) {
        // Builds a fresh state from the Parcel's current position each call.
        return new GifViewSavedState(source, (byte) 0);
    }

    @Override
    public GifViewSavedState[] newArray(int size) {
        return new GifViewSavedState[size];
    }
}
