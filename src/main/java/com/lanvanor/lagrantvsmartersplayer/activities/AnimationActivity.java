/*
 * Lets the user choose one of three slide animations for lists and saves the choice in
 * preferences. updateSlideViews reads the saved name back and shows a check mark beside the
 * matching option. Each click stores a new name, raises the shared refreshRequired flag and
 * redraws the marks. Each option also gets its own FocusAnimator, which scales the view up when it
 * gains focus and back down when it loses it. The context field is set in onCreate before any of
 * these run.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

public class AnimationActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before updateSlideViews and before any click can arrive; both use it
     * for preference access.
     */
    Context context;
    @BindView(R.id.tv_SlideInBottomAnimation)
    TextView tv_SlideInBottomAnimation;

    @BindView(R.id.tv_SlideInRightAnimator)
    TextView tv_SlideInRightAnimator;

    @BindView(R.id.tv_SlideInLeftAnimator)
    TextView tv_SlideInLeftAnimator;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_slide_in_bottom)
    ImageView iv_slide_in_bottom;

    @BindView(R.id.iv_slide_in_left)
    ImageView iv_slide_in_left;

    @BindView(R.id.iv_slide_in_right)
    ImageView iv_slide_in_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_animation);
        ButterKnife.bind(this);
        context = this;
        tv_title.setText("Animation");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

            }
        });


        // A separate FocusAnimator is used for each option because each one animates only the view
        // it was built with.
        tv_SlideInBottomAnimation.setOnFocusChangeListener(new FocusAnimator(tv_SlideInBottomAnimation));
        tv_SlideInRightAnimator.setOnFocusChangeListener(new FocusAnimator(tv_SlideInRightAnimator));
        tv_SlideInLeftAnimator.setOnFocusChangeListener(new FocusAnimator(tv_SlideInLeftAnimator));

        // Runs once at start so the check mark matches the stored choice before any click.
        updateSlideViews();


    }

    // Shows the check mark next to the currently selected animation
    private void updateSlideViews() {
        // Only the two slide-left and slide-right names are matched. Any other stored value,
        // including the bottom name written by onclick, takes the else branch and marks the bottom
        // option.
        String adapter = AppPreferences.getAnimationAdapter(context);
        if (adapter.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.VISIBLE);
        }
        else if (adapter.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);
            iv_slide_in_right.setVisibility(View.VISIBLE);
            // This branch has already hidden the other two marks, so it returns early and skips
            // the shared line below, which would hide the right mark.
            return;
        }
        else {
            iv_slide_in_bottom.setVisibility(View.VISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);

        }
        iv_slide_in_right.setVisibility(View.INVISIBLE);

    }

    /**
     * Focus listener that animates scale and alpha on the single view it was built with. The view
     * is fixed at construction, and the v argument is not used.
     */
    private static class FocusAnimator implements View.OnFocusChangeListener {

        private final View view;
        Button button;
        Context context;

        public FocusAnimator(View view) {
            this.view = view;
            this.button = button;
            this.context = context;
        }




        /**
         * With hasFocus true, this fades the view to 0.6 alpha over 150 ms. With false, it starts
         * no animation.
         */
        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alphaValue = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator animatorAlpha = ObjectAnimator
                        .ofFloat(view, "alpha", alphaValue);
                animatorAlpha.setDuration(150);
                animatorAlpha.start();
            }

        }

        /**
         * Animates from the view's current scaleX to the target in 150 ms, so a focus change in
         * the middle of an animation continues from where it is.
         */
        private void animateScaleX(float scale) {
            ObjectAnimator animatorScaleX = ObjectAnimator
                    .ofFloat(view, "scaleX", scale);
            animatorScaleX.setDuration(150);
            animatorScaleX.start();
        }

        private void animateScaleY(float scale) {
            ObjectAnimator animatorScaleY = ObjectAnimator
                    .ofFloat(view, "scaleY", scale);
            animatorScaleY.setDuration(150);
            animatorScaleY.start();
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // Gaining focus widens only the X axis: a 200 px item grows to about 212 px. Losing
            // focus returns both axes to 1.
            if (hasFocus) {
                animateScaleX(1.06f);
            } else {
                animateScaleX(1f);
                animateScaleY(1f);
                animateAlpha(hasFocus);
            }
        }
    }


    /**
     * Called through the binding's click listeners. The stored names are the strings that
     * updateSlideViews and EpisodeActivity.showEpisodes compare against.
     */
    @OnClick({R.id.tv_SlideInLeftAnimator, R.id.tv_SlideInRightAnimator, R.id.tv_SlideInBottomAnimation})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_SlideInLeftAnimator:
                AppPreferences.setAnimationAdapter("SlideInLeftAnimatorAdapter",context);
                AppUtils.logEvent(this.context, "Selected SlideInLeftAnimator");
                // This shared static flag is set on every selection, even when the same option is
                // picked again.
                AppConstants.refreshRequired = true;
                updateSlideViews();
                break;
            case R.id.tv_SlideInRightAnimator:
                AppPreferences.setAnimationAdapter("SlideInRightAnimatorAdapter",context);
                AppUtils.logEvent(this.context, "Selected SlideInRightAnimator");
                AppConstants.refreshRequired = true;
                updateSlideViews();
                break;
            case R.id.tv_SlideInBottomAnimation:
                AppPreferences.setAnimationAdapter("SlideInBottomAnimationAdapter",context);
                AppUtils.logEvent(this.context, "Selected SlideInBottomAnimation");
                AppConstants.refreshRequired = true;
                updateSlideViews();
                break;
        }
    }

}
