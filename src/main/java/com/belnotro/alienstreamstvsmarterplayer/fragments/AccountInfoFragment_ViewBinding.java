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

        // Called for each @BindView field with its id, a label naming the field, and the expected
        // view type.
        target.tv_title = Utils.c(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_search = Utils.c(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
        target.iv_option = Utils.c(source, R.id.iv_option, "field 'iv_option'", ImageView.class);
    }
}
