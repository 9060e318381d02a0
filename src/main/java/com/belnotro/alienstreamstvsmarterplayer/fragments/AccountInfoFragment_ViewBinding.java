/*
 * Connects the three header views of AccountInfoFragment to its fields and clears them again. The
 * constructor looks up each id in the inflated view and casts it, throwing if a view is missing or
 * has the wrong type. unbind nulls those fields and may run only once.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class AccountInfoFragment_ViewBinding implements Unbinder {
    private AccountInfoFragment target;

    public AccountInfoFragment_ViewBinding(AccountInfoFragment target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_option = Utils.findRequiredViewAsType(source, R.id.iv_option, "field 'iv_option'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountInfoFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.iv_search = null;
        target.iv_option = null;
    }
}
