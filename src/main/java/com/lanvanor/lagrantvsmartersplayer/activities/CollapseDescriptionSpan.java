/*
 * Collapses the description again when "show less" is tapped. It puts back the collapsed text
 * saved in the linked ExpandDescriptionSpan, whose own span keeps "view more" clickable.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

class CollapseDescriptionSpan
        extends ClickableSpan {
    CollapseDescriptionSpan(ExpandDescriptionSpan expandDescriptionSpan) {
        this.expandSpan = expandDescriptionSpan;
    }

    final ExpandDescriptionSpan expandSpan;

    @Override
    public void onClick(View view) {
        this.expandSpan.activity.tv_description.setText(this.expandSpan.collapsedText);
        this.expandSpan.activity.tv_description.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
