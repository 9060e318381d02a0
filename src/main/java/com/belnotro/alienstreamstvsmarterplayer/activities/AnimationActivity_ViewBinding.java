/*
 * Wires AnimationActivity's annotated fields and its onclick method to the inflated layout. Each
 * of the three option views is found once, cast to TextView, kept in a private field, and given a
 * debouncing click listener that forwards to target.onclick; the other five fields are looked up
 * by id and type. unbind nulls every target field and then removes the three listeners, reaching
 * the views through the private fields.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

public class AnimationActivity_ViewBinding implements Unbinder {
  private AnimationActivity target;

  /**
   * These keep the option views after unbind has nulled the target's fields, so their click
   * listeners can still be removed.
   */
  private View viewSlideInLeft;

  private View viewSlideInRight;

  private View viewSlideInBottom;

  public AnimationActivity_ViewBinding(AnimationActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with a message naming the field and method.
    // castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator' and method 'onclick'");
    target.tv_SlideInLeftAnimator = Utils.castView(view, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator'", TextView.class);
    viewSlideInLeft = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has moved past the
    // current one, so a rapid double press stores the choice once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SlideInRightAnimator, "field 'tv_SlideInRightAnimator' and method 'onclick'");
    target.tv_SlideInRightAnimator = Utils.castView(view, R.id.tv_SlideInRightAnimator, "field 'tv_SlideInRightAnimator'", TextView.class);
    viewSlideInRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_SlideInBottomAnimation, "field 'tv_SlideInBottomAnimation' and method 'onclick'");
    target.tv_SlideInBottomAnimation = Utils.castView(view, R.id.tv_SlideInBottomAnimation, "field 'tv_SlideInBottomAnimation'", TextView.class);
    viewSlideInBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_slide_in_bottom = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_bottom, "field 'iv_slide_in_bottom'", ImageView.class);
    target.iv_slide_in_left = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_left, "field 'iv_slide_in_left'", ImageView.class);
    target.iv_slide_in_right = Utils.findRequiredViewAsType(source, R.id.iv_slide_in_right, "field 'iv_slide_in_right'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnimationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_SlideInLeftAnimator = null;
    target.tv_SlideInRightAnimator = null;
    target.tv_SlideInBottomAnimation = null;
    target.tv_title = null;
    target.iv_back = null;
    target.iv_slide_in_bottom = null;
    target.iv_slide_in_left = null;
    target.iv_slide_in_right = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    viewSlideInLeft.setOnClickListener(null);
    viewSlideInLeft = null;
    viewSlideInRight.setOnClickListener(null);
    viewSlideInRight = null;
    viewSlideInBottom.setOnClickListener(null);
    viewSlideInBottom = null;
  }
}
