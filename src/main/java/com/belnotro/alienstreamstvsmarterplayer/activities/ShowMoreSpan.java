/*
 * Expands the truncated plot in NewSeriesDetailActivity when "view more" is clicked. It holds the
 * full plot and the collapsed text. onClick shows the full plot followed by an accent-colored
 * "show less" link, and that link's ShowLessSpan restores the held collapsed text.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.belnotro.alienstreamstvsmarterplayer.R;

class ShowMoreSpan extends ClickableSpan {
    final String plotText;
    final SpannableString spannable;
    final NewSeriesDetailActivity activity;

    ShowMoreSpan(NewSeriesDetailActivity activity, String plotText, SpannableString spannable) {
        this.activity = activity;
        this.plotText = plotText;
        this.spannable = spannable;
    }

    @Override
    public void onClick(View widget) {
        SpannableString ss = new SpannableString(plotText + "show less");
        ShowLessSpan showLessSpan = new ShowLessSpan(this);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true); // colorAccent is defined in your theme
        int color = typedValue.data;
        // Example: a 200-character plot gives a 209-character text, with the link running from
        // offset 200 to the end across the 9 characters of "show less".
        ss.setSpan(showLessSpan, plotText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(color), plotText.length(), ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        activity.tv_plot.setText(ss);
        activity.tv_plot.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
