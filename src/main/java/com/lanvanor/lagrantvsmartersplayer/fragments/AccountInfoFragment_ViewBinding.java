/*
 * Connects the three ButterKnife-annotated fields of AccountInfoFragment to views in the inflated
 * layout, and clears them again on unbind.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    /**
     * findRequiredViewAsType throws if an id is missing or the view has another type, so the
     * layout must contain all three views.
     */
    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_option = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'iv_option'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_title = null;
        target.iv_search = null;
        target.iv_option = null;
    }
}
