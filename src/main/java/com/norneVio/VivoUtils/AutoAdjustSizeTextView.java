/*
 * A TextView that lowers its text size until its text fits the view, spreading the text over more
 * lines when the height allows. refitText runs whenever the text or the view size changes. It
 * measures with a private TextPaint copy, starting at maxTextSize and stepping down 1 px at a time
 * to minTextSize, then applies the chosen size in pixels and, for two or more lines, a line limit.
 */
package com.norneVio.VivoUtils;

import android.content.Context;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 一个自适应大小的TextView，可以自动调整TextSize福字号大小
 * It can automatically adjust the Textsize font size
 */

public class AutoAdjustSizeTextView extends TextView {
    // 最小字号
    // Minimum font size
    private static float DEFAULT_MIN_TEXT_SIZE = 15f;
    // 最大字号
    // Maximum font size
    private static float DEFAULT_MAX_TEXT_SIZE = 50f;

    //这里简单粗暴，使用了一个临时的画笔来测量字号大小
    //Here simple and rude, using a temporary brush to measure the font size
    private float maxTextSize;
    /**
     * Lower bound for the search, fixed at the 15 px default.
     */
    private float minTextSize;
    /**
     * Measuring paint, kept apart so the search does not resize the view's own paint.
     */
    private TextPaint testPaint;

    //兼容在xml中使用
    //Compatible for use in XML
    public AutoAdjustSizeTextView(Context context) {
        super(context);
        initialise();
    }

    public AutoAdjustSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise();
    }

    private void initialise() {
        testPaint = new TextPaint();
        // Copying the view's paint makes measurements use the same typeface and style.
        testPaint.set(this.getPaint());
        maxTextSize = this.getTextSize();
        // A starting size at or below the minimum is replaced by 50, e.g. 12 px from XML gives a
        // search from 50 down to 15.
        if (maxTextSize <= DEFAULT_MIN_TEXT_SIZE) {
            maxTextSize = DEFAULT_MAX_TEXT_SIZE;
        }
        minTextSize = DEFAULT_MIN_TEXT_SIZE;
    }

    private void refitText(String text, int maxWidth, int maxHeight) {
        // Before layout width or height is 0, and nothing is changed.
        if (maxWidth > 0 && maxHeight > 0) {
            int availableWidth = maxWidth - getPaddingLeft() - getPaddingRight();
            int availableHeight = maxHeight - getPaddingBottom() - getPaddingTop();
            int currentLines = 1;
            int newCurrentLines = 1;//最大行数 Max lines
            float multiplier = 1.0f;
            float add = 0.0f;
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                multiplier = this.getLineSpacingMultiplier();
                add = this.getLineSpacingExtra();
            }
            // Width the whole text may take; it becomes availableWidth times the line count once
            // more lines fit.
            int maxWidthWithLines = availableWidth;
            float textSize = this.maxTextSize;
            testPaint.setTextSize(textSize);
            // Each pass either stops, raises the line count and retries the same size, or shrinks
            // by 1 px. Example: availableHeight 100 and lineHeight 40 give 2 lines, so the budget
            // doubles before shrinking.
            while (textSize > this.minTextSize) {
                int totalWidth = (int) testPaint.measureText(text);
                // Line height is the font's spacing times the line spacing multiplier plus the
                // extra spacing, rounded.
                int lineHeight = round((testPaint.getFontMetricsInt(null) * multiplier) + add);
                if (totalWidth < maxWidthWithLines) {
                    break;
                }
                //自动调节行数 adjust
                currentLines = availableHeight / lineHeight;
                if (currentLines > newCurrentLines) {
                    newCurrentLines = currentLines;
                    maxWidthWithLines = availableWidth * currentLines;
                    continue;
                }
                textSize--;
                // Reaching the minimum stops the search there even if the text still does not fit.
                if (textSize <= this.minTextSize) {
                    textSize = this.minTextSize;
                    break;
                }
                testPaint.setTextSize(textSize);
            }

            // Two or more fitting lines turn off single-line mode and cap the lines at that count.
            if (currentLines >= 2) {
                this.setSingleLine(false);
                this.setMaxLines(currentLines);
            }
            // Pixel units, because the search sizes come from the paint in pixels.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    //文本改变时重新调整字号
    //Refit the text when it changes
    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        super.onTextChanged(text, start, before, after);
        // Uses the current size; before layout this is 0 and refitText does nothing, so
        // onSizeChanged does the fit later.
        refitText(text.toString(), this.getWidth(), this.getHeight());
    }

    //view尺寸改变时重新设置字号
    //Reset the font size when the view size changes
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Log.e("TagSizeChange", "new(" + w + "," + h + ") old(" + oldw + oldh + ")");
        if (w != oldw || h != oldh) {
            refitText(this.getText().toString(), w, h);
        }
    }

    /**
     * Rounds half up using 24 fraction bits: 2.5 becomes 41943040, plus 8388608 gives 50331648,
     * shifted right by 24 gives 3; -2.5 gives -2.
     */
    public static int round(float value) {
        long lx = (long) (value * (1 << 24));
        return (int) ((lx + (1 << 23)) >> 24);
    }

}
