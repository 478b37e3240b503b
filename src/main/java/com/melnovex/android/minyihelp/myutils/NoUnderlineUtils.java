/*
 * Copies the TextView's text, swaps every URLSpan for a subclass that draws without an underline
 * over the same range and flags, and then sets the text back with autoLink turned off.
 */
package com.melnovex.android.minyihelp.myutils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.widget.TextView;

/**
 * 去掉TextView中链接（如autoLink的电话）的下划线，链接仍可点击
 */
public class NoUnderlineUtils {

    public static void setNoUnderline(TextView textView) {
        // The swap works on a spannable copy, because the TextView's own text may not be
        // Spannable.
        Spannable text = new SpannableString(textView.getText());
        // getSpans returns an array up front, so removing spans inside the loop does not disturb
        // the iteration.
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            int flags = text.getSpanFlags(span);
            text.removeSpan(span);
            // Keeping getURL means a click still opens the same target as before.
            text.setSpan(new NoUnderlineSpan(span.getURL()), start, end, flags);
        }
        // autoLink仍开着时，setText会重新Linkify，把上面的链接换回带下划线的
        textView.setAutoLinkMask(0);
        textView.setText(text);
    }

    /**
     * Private span that keeps URLSpan's click and colour while dropping the underline.
     */
    private static class NoUnderlineSpan extends URLSpan {
        NoUnderlineSpan(String url) {
            super(url);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super sets the link colour and turns the underline on; switching it off afterwards
            // keeps the colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }
}
