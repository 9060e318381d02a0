/*
 * Binds SplashActivity's appname and logo fields from the given root view, failing if either view
 * is missing or of the wrong type. unbind clears both fields and the target.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialprogressbar.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.appname = Utils.findRequiredViewAsType(source, R.id.text, "field 'appname'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, com.belnotro.alienstreamstvsmarterplayer.R.id.img, "field 'logo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appname = null;
    target.logo = null;
  }
}
