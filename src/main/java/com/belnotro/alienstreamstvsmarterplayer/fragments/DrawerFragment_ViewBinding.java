/*
 * Wires DrawerFragment's views and click handling, and undoes both in unbind. For each of the four
 * clickable ids, the constructor finds the view and casts it into the matching field. It also
 * keeps the view in its own field and installs a DebouncingOnClickListener that forwards to
 * target.onclick. tv_appname is only looked up and cast. unbind clears the fragment's fields and
 * removes each listener through the kept views, so it relies on the constructor having stored
 * them.
 */
package com.belnotro.alienstreamstvsmarterplayer.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class DrawerFragment_ViewBinding implements Unbinder {
    private DrawerFragment target;

    /**
     * Kept here, apart from the fragment's field, so unbind can still detach the listener after
     * that field is cleared.
     */
    private View logoutView;

    private View refreshMovieView;

    private View accountInfoView;

    private View settingView;

    public DrawerFragment_ViewBinding(final DrawerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent from the layout,
        // and castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onclick'");
        target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
        logoutView = view;
        // ButterKnife's debouncing listener ignores further clicks until its reset, posted to the
        // main thread, has run, so a quick double tap reaches onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refesh_movie, "field 'tv_refesh_movie' and method 'onclick'");
        target.tv_refesh_movie = Utils.castView(view, R.id.tv_refesh_movie, "field 'tv_refesh_movie'", TextView.class);
        refreshMovieView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_info, "field 'tv_account_info' and method 'onclick'");
        target.tv_account_info = Utils.castView(view, R.id.tv_account_info, "field 'tv_account_info'", TextView.class);
        accountInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onclick'");
        target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        target.tv_appname = Utils.findRequiredViewAsType(source, R.id.tv_appname, "field 'tv_appname'", TextView.class);
    }

    @Override
    public void unbind() {
        DrawerFragment target = this.target;
        // Throws on a second call, since target is cleared just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_logout = null;
        target.tv_refesh_movie = null;
        target.tv_account_info = null;
        target.tv_setting = null;
        target.tv_appname = null;

        // Removing each listener also drops the anonymous class's reference to the fragment, which
        // it captured through target.
        logoutView.setOnClickListener(null);
        logoutView = null;
        refreshMovieView.setOnClickListener(null);
        refreshMovieView = null;
        accountInfoView.setOnClickListener(null);
        accountInfoView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }

}
