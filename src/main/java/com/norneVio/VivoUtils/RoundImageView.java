/*
 * Shows an image clipped to a rounded rectangle whose corner radius is a fifth of the view's
 * shorter side.
 */
package com.norneVio.VivoUtils;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

/**
 * An ImageView clipped to rounded corners (a fifth of its shorter side).
 */
public class RoundImageView extends ImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is computed from the current size, so the radius follows layout: a
                // 200 by 100 view gets a radius of 20.
                int w = view.getWidth(), h = view.getHeight();
                outline.setRoundRect(0, 0, w, h, Math.min(w, h) / 5f);
            }
        });
        setClipToOutline(true);
    }
}
