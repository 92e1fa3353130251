/*
 * Builds SpannableStrings for TextViews, either attaching a ClickableSpanListener as a span or
 * adding color, size and bold spans over a range. The clickable helpers also set
 * LinkMovementMethod on the view, since the view passes touches to clickable spans only with that
 * movement method. applyStyle changes the given string in place and returns it. createStyledString
 * does the same on a new string built from plain text.
 */
package com.dorvolin.sdk.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.dorvolin.sdk.widget.textview.ClickableSpanListener;

public class SpanUtil {
    public static void appendClickable(TextView view, String text, ClickableSpanListener listener) {
        if (!TextUtils.isEmpty(text)){
            final SpannableString spannableString = new SpannableString(text);
            // The listener spans the whole appended text. EXCLUSIVE_EXCLUSIVE keeps text inserted
            // at either edge outside the span.
            spannableString.setSpan(listener, 0, spannableString.length(),           Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.append(spannableString);

            // Without this movement method the TextView does not pass taps to the span.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Unlike appendClickable, this does not put the string into the view, so the caller must set
     * the returned value. The movement method is set only when listener.getAction() is non-null.
     */
    public static SpannableString setClickableSpan(TextView view, String text, int start, int end, ClickableSpanListener listener) {

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(listener, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //每一个ClickableSpan只能针对一个地方
        if (listener.getAction() != null) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return spannableString;
    }

    /*
    start :即从那个位置开始设置效果
    end :效果什么时候结束
    color:传入的颜色 （要添加 # 号哦）
    size: 字体大小
    bold:是否加粗
     */
    public static SpannableString applyStyle(SpannableString spannableString, int start, int end, String color, int size, boolean bold){
        if (!TextUtils.isEmpty(color)) {
            // Color.parseColor expects a form such as "#FF0000" and throws
            // IllegalArgumentException for an unknown string.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (size != 0) {
            // The second argument true makes size a dp value; a size of 0 adds no size span.
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 创建 SpannableString 并设置效果。注意：作用范围是 [start, end)
     * @param contentText 文本内容
     * @param start 开始位置
     * @param end 结束位置
     * @param   color:传入的颜色 （要添加 # 号哦）
     * @param   size: 字体大小
     * @param   bold:是否加粗
     * @return 设置好效果的 SpannableString
     */
    public static SpannableString createStyledString(String contentText, int start, int end, String color, int size, boolean bold){
        // The range is [start, end) and must lie within contentText, or setSpan throws
        // IndexOutOfBoundsException; for example start 0 and end 2 on "Hello" styles "He".
        SpannableString spannableString = new SpannableString(contentText);
        if (!TextUtils.isEmpty(color)) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (size != 0) {
            spannableString.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (bold) {
            spannableString.setSpan(new StyleSpan(android.graphics.Typeface.BOLD),start,end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
