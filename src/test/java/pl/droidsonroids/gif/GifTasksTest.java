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
        gif.e.time = 700;
        new c(gif, gif).run();
        assertTrue(gif.isRunning());
        assertEquals(0, gif.e.time);
        GifDrawable recycled = new GifDrawable(4, 4);
        recycled.e.recycled = true;
        new c(recycled, recycled).run();
        assertFalse(recycled.isRunning());

        new d(gif, gif, 1500).run();
        new e(gif, gif, 3).run();
        assertArrayEquals(new long[] {1500, 3}, gif.e.r());
        assertTrue(gif.h.hasMessages(-1));

        Parcel parcel = Parcel.obtain();
        new j(View.BaseSavedState.EMPTY_STATE, gif, new ColorDrawable()).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        j saved = j.CREATOR.createFromParcel(parcel);
        GifDrawable restored = new GifDrawable(4, 4);
        Drawable plain = new ColorDrawable();
        saved.a(restored, 0);
        saved.a(plain, 1);
        assertArrayEquals(new long[] {1500, 3}, restored.e.r());

        parcel = Parcel.obtain();
        for (int v : new int[] {0, 900, 32, 16, 12}) {
            parcel.writeInt(v);
        }
        parcel.setDataPosition(0);
        GifAnimationMetaData meta = GifAnimationMetaData.CREATOR.createFromParcel(parcel);
        assertEquals(900, meta.duration);
        assertEquals(12, meta.frameCount);

        assertSame(g.a(), g.a());
        assertEquals(1, g.a().getCorePoolSize());
        assertEquals(5, (int) g.a().submit(() -> 5).get(5, TimeUnit.SECONDS));

        GifTextureView view = new GifTextureView(RuntimeEnvironment.getApplication());
        GifTextureView.a state = new GifTextureView.a();
        state.c = gif.e;
        new i(state, view).run();
        assertSame(gif.e, view.decoder);
    }
}
