/*
 * Stand-in for the GIF library's handle on its native decoder: decodes nothing, keeps the position
 * (time in ms and frame index) it is given.
 */
package pl.droidsonroids.gif;

import android.graphics.Bitmap;

class DecoderHandle {

    long time;
    int frame;
    boolean recycled;

    /** Rewinds to the start; false once the handle is recycled. */
    boolean reset() {
        if (recycled) {
            return false;
        }
        time = 0;
        frame = 0;
        return true;
    }

    /** Seeks to a time in ms. */
    void seekToTime(int ms, Bitmap buffer) {
        time = ms;
    }

    /** Seeks to a frame. */
    void seekToFrame(int index, Bitmap buffer) {
        frame = index;
    }

    /** The saved position. */
    long[] savePosition() {
        return new long[] {time, frame};
    }

    /** Restores a saved position; answers the delay in ms before the next frame is drawn. */
    long restorePosition(long[] saved, Bitmap buffer) {
        time = saved[0];
        frame = (int) saved[1];
        return 0;
    }
}
