/*
 * Runs the gif library's task runnables directly on small 4x4 drawables, then round-trips a saved
 * view state and animation metadata through Parcels. It also checks the shared executor and the
 * handoff of a decoder to a GifTextureView.
 */
package pl.droidsonroids.gif;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GifTasksTest {

    @Test
    public void tasksSeekSaveAndRestore() throws Exception {
        GifDrawable gif = new GifDrawable(4, 4);
        gif.decoder.time = 700;
        // RestartTask must reset the decoder time from 700 to 0 and start the animation, but leave
        // a recycled decoder stopped.
        new RestartTask(gif, gif).run();
        assertTrue(gif.isRunning());
        assertEquals(0, gif.decoder.time);
        GifDrawable recycled = new GifDrawable(4, 4);
        recycled.decoder.recycled = true;
        new RestartTask(recycled, recycled).run();
        assertFalse(recycled.isRunning());

        new SeekToTimeTask(gif, gif, 1500).run();
        new SeekToFrameTask(gif, gif, 3).run();
        // The saved position keeps both seeks, 1500 and 3, and the seeks leave a message with what
        // -1 queued on the drawable's handler.
        assertArrayEquals(new long[] {1500, 3}, gif.decoder.savePosition());
        assertTrue(gif.handler.hasMessages(-1));

        Parcel parcel = Parcel.obtain();
        new GifViewSavedState(View.BaseSavedState.EMPTY_STATE, gif, new ColorDrawable()).writeToParcel(parcel, 0);
        // The Parcel must be rewound to position 0 before reading, or createFromParcel would start
        // after the written data.
        parcel.setDataPosition(0);
        GifViewSavedState saved = GifViewSavedState.CREATOR.createFromParcel(parcel);
        GifDrawable restored = new GifDrawable(4, 4);
        Drawable plain = new ColorDrawable();
        saved.restorePosition(restored, 0);
        // Index 0 restores into the GifDrawable; index 1 targets a plain ColorDrawable, which must
        // be passed over without failing.
        saved.restorePosition(plain, 1);
        assertArrayEquals(new long[] {1500, 3}, restored.decoder.savePosition());

        parcel = Parcel.obtain();
        for (int v : new int[] {0, 900, 32, 16, 12}) {
            parcel.writeInt(v);
        }
        parcel.setDataPosition(0);
        // Five ints are written; the assertions show duration is read from the second and
        // frameCount from the fifth.
        GifAnimationMetaData meta = GifAnimationMetaData.CREATOR.createFromParcel(parcel);
        assertEquals(900, meta.duration);
        assertEquals(12, meta.frameCount);

        assertSame(GifExecutor.getInstance(), GifExecutor.getInstance());
        assertEquals(1, GifExecutor.getInstance().getCorePoolSize());
        // The timed get keeps a stuck executor from hanging the test.
        assertEquals(5, (int) GifExecutor.getInstance().submit(() -> 5).get(5, TimeUnit.SECONDS));

        GifTextureView view = new GifTextureView(RuntimeEnvironment.getApplication());
        GifTextureView.DecoderHolder state = new GifTextureView.DecoderHolder();
        state.decoder = gif.decoder;
        // SetDecoderRunnable must move the holder's decoder onto the view as the same object.
        new SetDecoderRunnable(state, view).run();
        assertSame(gif.decoder, view.decoder);
    }
}
