/*
 * Collapses the expanded plot: clicking "show less" puts back the truncated SpannableString that
 * its ShowMoreSpan was built with.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

class ShowLessSpan extends ClickableSpan {
    final ShowMoreSpan showMore;

    ShowLessSpan(ShowMoreSpan showMore) {
        this.showMore = showMore;
    }

    @Override
    public void onClick(View v) {
        showMore.activity.tv_plot.setText(showMore.spannable);
        showMore.activity.tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
