/*
 * Lets the user choose the animation used for list items. Each of the three text options stores a
 * key string through AppPreferences, shows a message, raises AppState.animationChanged and redraws
 * the marker icons. updateSelectedIcon reads the same key back, so exactly one of the three icons
 * is visible. FocusScaleListener widens an option when it gains focus and restores its scale when
 * focus leaves.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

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
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

public class AnimationActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_slide_in_bottom)
    ImageView iv_slide_in_bottom;
    @BindView(R.id.iv_slide_in_left)
    ImageView iv_slide_in_left;
    @BindView(R.id.iv_slide_in_right)
    ImageView iv_slide_in_right;

    @BindView(R.id.tv_SlideInBottomAnimation)
    TextView tv_SlideInBottomAnimation;
    @BindView(R.id.tv_SlideInLeftAnimator)
    TextView tv_SlideInLeftAnimator;
    @BindView(R.id.tv_SlideInRightAnimator)
    TextView tv_SlideInRightAnimator;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Set to the activity itself in onCreate; the preference and message calls receive it.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_animation);
        ButterKnife.bind(this);
        this.context = this;
        tv_title.setText("Animation");

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each option gets its own listener instance, because the listener animates the view
        // passed to its constructor and ignores the view handed to onFocusChange.
        tv_SlideInBottomAnimation.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInBottomAnimation));
        tv_SlideInRightAnimator.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInRightAnimator));
        tv_SlideInLeftAnimator.setOnFocusChangeListener(new FocusScaleListener(tv_SlideInLeftAnimator));

        // Marks the stored choice when the screen first appears.
        updateSelectedIcon();
    }

    /**
     * Key to icon, matched ignoring case: "SlideInLeftAnimatorAdapter" shows only the left icon,
     * "SlideInRightAnimatorAdapter" shows only the right icon, and any other key shows only the
     * bottom icon. The right branch returns early because it has already set all three icons; the
     * shared final line hides the right icon for the other two cases.
     */
    private void updateSelectedIcon() {
        String adapter = AppPreferences.getAnimation(context);
        if (adapter.equalsIgnoreCase("SlideInLeftAnimatorAdapter")) {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.VISIBLE);
        } else if (adapter.equalsIgnoreCase("SlideInRightAnimatorAdapter")) {
            iv_slide_in_bottom.setVisibility(View.INVISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);
            iv_slide_in_right.setVisibility(View.VISIBLE);
            return;
        } else {
            iv_slide_in_bottom.setVisibility(View.VISIBLE);
            iv_slide_in_left.setVisibility(View.INVISIBLE);
        }
        iv_slide_in_right.setVisibility(View.INVISIBLE);
    }

    /**
     * On focus gain, scaleX goes to 1.06, so a 200 px wide option grows to about 212 px. On focus
     * loss, scaleX and scaleY go back to 1.0, each over 150 ms.
     */
    private static class FocusScaleListener implements View.OnFocusChangeListener {
        Button button;
        Context context;
        private final View view;

        public FocusScaleListener(View view) {
            this.view = view;
        }

        @Override
        @SuppressLint({"ResourceType"})
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                animateScaleX(1.06f);
            } else {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);
            }
        }

        private void animateScaleX(float scaleFactor) {
            // With a single value, the animator runs from the view's current scaleX to the target,
            // so a quick focus change starts from wherever the view currently is.
            ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{scaleFactor});
            animatorScaleX.setDuration(Long.parseLong("150"));
            animatorScaleX.start();
        }

        private void animateScaleY(float scaleFactor) {
            ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{scaleFactor});
            animatorScaleY.setDuration(Long.parseLong("150"));
            animatorScaleY.start();
        }

        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alpha;
                if (hasFocus) {
                    alpha = 0.6f;
                } else {
                    alpha = 0.5f;
                }
                ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{alpha});
                animatorAlpha.setDuration(Long.parseLong("150"));
                animatorAlpha.start();
            }
        }
    }

    /**
     * Reached through the click listeners that the binding attaches to the three options. Each
     * case stores the key that EpisodeActivity.showEpisodes compares against, sets the shared
     * AppState.animationChanged flag, and refreshes the icons at once.
     */
    @OnClick({R.id.tv_SlideInBottomAnimation, R.id.tv_SlideInLeftAnimator, R.id.tv_SlideInRightAnimator})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.tv_SlideInBottomAnimation:
                // This key is not tested by updateSelectedIcon or showEpisodes; it reaches the
                // bottom icon and the bottom adapter through their else branches.
                AppPreferences.setAnimation("SlideInBottomAnimationAdapter", this.context);
                AppUtils.showMessage(this.context, "Selected SlideInBottomAnimation");
                AppState.animationChanged = Boolean.TRUE;
                updateSelectedIcon();
                break;
            case R.id.tv_SlideInLeftAnimator:
                AppPreferences.setAnimation("SlideInLeftAnimatorAdapter", this.context);
                AppUtils.showMessage(this.context, "Selected SlideInLeftAnimator");
                AppState.animationChanged = Boolean.TRUE;
                updateSelectedIcon();
                break;
            case R.id.tv_SlideInRightAnimator:
                AppPreferences.setAnimation("SlideInRightAnimatorAdapter", this.context);
                AppUtils.showMessage(this.context, "Selected SlideInRightAnimator");
                AppState.animationChanged = Boolean.TRUE;
                updateSelectedIcon();
                break;
        }
    }
}
