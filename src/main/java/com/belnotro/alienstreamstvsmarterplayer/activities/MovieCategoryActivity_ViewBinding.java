/*
 * Binds MovieCategoryActivity's RecyclerView, title and menu icon from the inflated layout,
 * failing with an exception naming the field when an id is missing or has the wrong view type.
 * unbind nulls those fields and the stored target.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class MovieCategoryActivity_ViewBinding implements Unbinder {
  private MovieCategoryActivity target;

  public MovieCategoryActivity_ViewBinding(MovieCategoryActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
  }

  @Override
  public void unbind() {
    MovieCategoryActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw IllegalStateException rather than
    // touch the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_title = null;
    target.iv_menu = null;
  }
}
