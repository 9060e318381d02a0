/*
 * Expands a shortened movie description when its "view more" link is tapped. onClick puts the full
 * text plus a "show less" link into the activity's description view. That link holds a
 * CollapseDescriptionSpan pointing back at this span, so each pair of taps swaps the two texts.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import me.zhanghai.android.materialprogressbar.R;

class ExpandDescriptionSpan
        extends ClickableSpan {
    ExpandDescriptionSpan(MovieDetailActivity activity, String fullText, SpannableString collapsedText) {
        this.activity = activity;
        this.fullText = fullText;
        this.collapsedText = collapsedText;
    }

    final MovieDetailActivity activity;
    final String fullText;
    final SpannableString collapsedText;

    @Override
    public void onClick(View view) {
        // Example: a 200-character description yields 209 characters, and the link and the accent
        // colour cover indices 200 to 209, the "show less" suffix.
        SpannableString expanded = new SpannableString(this.fullText + "show less");
        CollapseDescriptionSpan span = new CollapseDescriptionSpan(this);
        TypedValue typedValue = new TypedValue();
        int highlightColor;
        // From API 21 the accent comes from the theme; older versions use a fixed color resource.
        if (Build.VERSION.SDK_INT >= 21) {
            this.activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);
            highlightColor = (typedValue.data);
        } else {
            highlightColor = this.activity.getResources().getColor(com.belnotro.alienstreamstvsmarterplayer.R.color.colorAccentRed);
        }
        expanded.setSpan(span, this.fullText.length(), expanded.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        expanded.setSpan(
                new ForegroundColorSpan(highlightColor)
                , this.fullText.length(), expanded.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.activity.tv_description.setText(expanded);
        this.activity.tv_description.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
