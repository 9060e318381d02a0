/*
 * Binds AnimationActivity's views and wires its click handling. For each of the three option
 * views, it finds the view, casts it into the activity's field, keeps a private reference and
 * attaches a debouncing click listener that forwards to onclick. The remaining five views are only
 * looked up and cast. unbind clears all eight fields, then removes the three listeners through the
 * private references and clears those references.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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
   * These references survive after the target's fields are nulled in unbind, which is the only way
   * to reach the views and detach their listeners there.
   */
  private View viewSlideInLeft;

  private View viewSlideInBottom;

  private View viewSlideInRight;

  public AnimationActivity_ViewBinding(final AnimationActivity target, View source) {
    this.target = target;

    View view;
    // The lookup is split from the cast because the untyped view is also needed to attach the
    // listener. The description string appears in the exception if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator' and method 'onclick'");
    target.tv_SlideInLeftAnimator = Utils.castView(view, R.id.tv_SlideInLeftAnimator, "field 'tv_SlideInLeftAnimator'", TextView.class);
    viewSlideInLeft = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive before the next frame,
    // then calls doClick.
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
    // Guards against a second unbind, because target is nulled on the first call.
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

    // The listeners are removed from the saved views because the target's fields are already null
    // at this point.
    viewSlideInLeft.setOnClickListener(null);
    viewSlideInLeft = null;
    viewSlideInRight.setOnClickListener(null);
    viewSlideInRight = null;
    viewSlideInBottom.setOnClickListener(null);
    viewSlideInBottom = null;
  }
}
