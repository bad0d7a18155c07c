/*
 * Stand-in for the GIF library's description of an animation: its loop count, duration, size and
 * frame count, carried in a Parcel.
 */
package pl.droidsonroids.gif;

import android.os.Parcel;
import android.os.Parcelable;

public class GifAnimationMetaData implements Parcelable {

    public static final Parcelable.Creator<GifAnimationMetaData> CREATOR = new GifAnimationMetaDataCreator();

    final int loopCount;
    final int duration;
    final int width;
    final int height;
    final int frameCount;

    GifAnimationMetaData(Parcel source, byte unused) {
        loopCount = source.readInt();
        duration = source.readInt();
        width = source.readInt();
        height = source.readInt();
        frameCount = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(loopCount);
        dest.writeInt(duration);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(frameCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
