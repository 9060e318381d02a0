/*
 * Binds the five TextView fields of DrawerFragment to the inflated layout and routes clicks on
 * four of them to its onclick method. Each clickable view is also kept in a private field so that
 * unbind can remove its listener; tv_appname is bound for its text only. The constructor runs once
 * per bind, and unbind reverses it, throwing if it is called a second time.
 */
package com.lanvanor.lagrantvsmartersplayer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class DrawerFragment_ViewBinding implements Unbinder {
    private DrawerFragment target;
    /**
     * These four fields keep the clickable views so unbind can detach their listeners after the
     * target's own fields have been nulled.
     */
    private View logoutView;
    private View refreshMovieView;
    private View accountInfoView;
    private View settingView;

    public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
        this.target = target;
        // findRequiredView throws if the id is missing, and castView throws if the view is not a
        // TextView. The description string is used only in those error messages.
        View view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onclick'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        this.logoutView = view;
        // ButterKnife's debouncing listener ignores a second click that arrives before the first
        // one has been handled, so a quick double tap calls onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refesh_movie, "field 'tv_refesh_movie' and method 'onclick'");
        target.tv_refesh_movie = Utils.castView(view, R.id.tv_refesh_movie, "field 'tv_refesh_movie'", TextView.class);
        this.refreshMovieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_info, "field 'tv_account_info' and method 'onclick'");
        target.tv_account_info = Utils.castView(view, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
        this.accountInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onclick'");
        target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        this.settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // Bound without a listener, because onclick does not handle tv_appname.
        target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tv_logout = null;
        target.tv_refesh_movie = null;
        target.tv_account_info = null;
        target.tv_setting = null;
        target.tv_appname = null;
        this.logoutView.setOnClickListener(null);
        this.logoutView = null;
        this.refreshMovieView.setOnClickListener(null);
        this.refreshMovieView = null;
        this.accountInfoView.setOnClickListener(null);
        this.accountInfoView = null;
        this.settingView.setOnClickListener(null);
        this.settingView = null;
    }
}
