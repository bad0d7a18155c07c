package pl.droidsonroids.gif;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcel creator for GifAnimationMetaData. Each object is rebuilt through the constructor taking a
 * Parcel and a byte; the byte value is always 0.
 */
final class GifAnimationMetaDataCreator
        implements Parcelable.Creator<GifAnimationMetaData> {

    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link android.os.Parcelable#writeToParcel(android.os.Parcel, int)}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public GifAnimationMetaData createFromParcel(Parcel source) {
        // Builds a fresh object each call. The Parcel must be positioned at data that
        // writeToParcel wrote for this type.
        return new GifAnimationMetaData(source, (byte) 0);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public GifAnimationMetaData[] newArray(int size) {
        // Entries start as null; the caller fills them.
        return new GifAnimationMetaData[size];
    }
}
