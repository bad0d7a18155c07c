package pl.droidsonroids.gif;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for j; the byte argument selects the constructor that can reach the private Parcel one.
 */
final class k implements Parcelable.Creator<j> {
    @Override
    public j createFromParcel(Parcel source) {
        return new j(source, (byte) 0);
    }

    @Override
    public j[] newArray(int size) {
        return new j[size];
    }
}
