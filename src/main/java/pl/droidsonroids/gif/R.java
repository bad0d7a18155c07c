package pl.droidsonroids.gif;

public final class R {
    public static final class styleable {
        public static final int[] GifTextureView = {R.attr.gifSource, R.attr.isOpaque};
        public static final int[] GifView = {R.attr.freezesAnimation};
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
    }

    public static final class attr {
        public static final int freezesAnimation = 2130903173;
        public static final int gifSource = 2130903175;
        public static final int isOpaque = 2130903189;
    }
}
