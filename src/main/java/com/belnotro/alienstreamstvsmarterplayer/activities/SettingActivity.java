/*
 * Builds a settings screen where the user picks an app theme, language, video player, drawer style
 * and an auto data-loading index, each saved through AppPreferences. Header rows expand and
 * collapse option panels. Each header click hides the other panels and clears their Boolean flags
 * before toggling its own. When a panel opens, a refresh step reads the stored preference and
 * marks the current choice with tick or arrow icons. Choosing an option writes the preference,
 * shows a toast or message, and for theme and language restarts the activity; theme, language and
 * drawer-style choices also set AppState.refreshRequired.
 */
package com.belnotro.alienstreamstvsmarterplayer.activities;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnotro.alienstreamstvsmarterplayer.R;
import com.belnotro.alienstreamstvsmarterplayer.prefs.AppPreferences;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppState;
import com.belnotro.alienstreamstvsmarterplayer.utils.AppUtils;

public class SettingActivity extends AppCompatActivity {

    /**
     * Header rows, one per setting group. Each is both a click target in onclick and a focus
     * target that gets its own FocusScaleListener.
     */
    @BindView(R.id.rl_apptheme)
    RelativeLayout rl_apptheme;
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.rl_select_player)
    RelativeLayout rl_select_player;
    @BindView(R.id.rl_select_drawer_style)
    RelativeLayout rl_select_drawer_style;
    @BindView(R.id.rl_animation)
    RelativeLayout rl_animation;
    @BindView(R.id.rl_data_update)
    RelativeLayout rl_data_update;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Arrow icons beside the headers. onclick swaps them between ic_down and ic_up to match
     * whether the panel is open.
     */
    @BindView(R.id.iv_apptheme_down)
    ImageView iv_apptheme_down;
    @BindView(R.id.iv_langauge_down)
    ImageView iv_langauge_down;
    @BindView(R.id.iv_selectplayer_down)
    ImageView iv_selectplayer_down;
    @BindView(R.id.iv_select_drawer_style)
    ImageView iv_select_drawer_style;
    @BindView(R.id.iv_data_update)
    ImageView iv_data_update;
    @BindView(R.id.iv_animation)
    ImageView iv_animation;

    /**
     * Option rows inside the panels: five themes, two languages, three players and seven drawer
     * styles. The seven data-update rows ll_zero to ll_six store the index 0 to 6 when clicked.
     */
    @BindView(R.id.ll_Orange_theme)
    LinearLayout ll_Orange_theme;
    @BindView(R.id.ll_red_theme)
    LinearLayout ll_red_theme;
    @BindView(R.id.ll_blue_theme)
    LinearLayout ll_blue_theme;
    @BindView(R.id.ll_purple_theme)
    LinearLayout ll_purple_theme;
    @BindView(R.id.ll_black_theme)
    LinearLayout ll_black_theme;
    @BindView(R.id.ll_English_language)
    LinearLayout ll_English_language;
    @BindView(R.id.ll_indian_language)
    LinearLayout ll_indian_language;
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_vlc_player)
    LinearLayout ll_vlc_player;
    @BindView(R.id.ll_mx_player)
    LinearLayout ll_mx_player;
    @BindView(R.id.ll_concave)
    LinearLayout ll_concave;
    @BindView(R.id.ll_convex)
    LinearLayout ll_convex;
    @BindView(R.id.ll_full_round)
    LinearLayout ll_full_round;
    @BindView(R.id.ll_bottom_round)
    LinearLayout ll_bottom_round;
    @BindView(R.id.ll_roundedrect)
    LinearLayout ll_roundedrect;
    @BindView(R.id.ll_wave)
    LinearLayout ll_wave;
    @BindView(R.id.ll_waves_indefinite)
    LinearLayout ll_waves_indefinite;
    @BindView(R.id.ll_zero)
    LinearLayout ll_zero;
    @BindView(R.id.ll_one)
    LinearLayout ll_one;
    @BindView(R.id.ll_two)
    LinearLayout ll_two;
    @BindView(R.id.ll_three)
    LinearLayout ll_three;
    @BindView(R.id.ll_four)
    LinearLayout ll_four;
    @BindView(R.id.ll_five)
    LinearLayout ll_five;
    @BindView(R.id.ll_six)
    LinearLayout ll_six;

    /**
     * Collapsible panel containers that onclick switches between VISIBLE and GONE.
     */
    @BindView(R.id.ll_hide_apptheme_option)
    LinearLayout ll_hide_apptheme_option;
    @BindView(R.id.ll_hide_Language_option)
    LinearLayout ll_hide_Language_option;
    @BindView(R.id.ll_hide_select_player)
    LinearLayout ll_hide_select_player;
    @BindView(R.id.ll_hide_select_drawer_style)
    LinearLayout ll_hide_select_drawer_style;
    @BindView(R.id.ll_hide_data_update)
    LinearLayout ll_hide_data_update;

    /**
     * Selection markers. Theme ticks are shown or hidden through visibility. The other markers
     * stay visible and swap drawables between a filled icon and ic_empty_circle.
     */
    @BindView(R.id.iv_red_tick)
    ImageView iv_red_tick;
    @BindView(R.id.iv_orange_tick)
    ImageView iv_orange_tick;
    @BindView(R.id.iv_blue_tick)
    ImageView iv_blue_tick;
    @BindView(R.id.iv_purple_tick)
    ImageView iv_purple_tick;
    @BindView(R.id.iv_black_tick)
    ImageView iv_black_tick;
    @BindView(R.id.iv_english_language)
    ImageView iv_english_language;
    @BindView(R.id.iv_hindi_language)
    ImageView iv_hindi_language;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    @BindView(R.id.iv_vlc_player)
    ImageView iv_vlc_player;
    @BindView(R.id.iv_mx_player)
    ImageView iv_mx_player;
    @BindView(R.id.iv_concave)
    ImageView iv_concave;
    @BindView(R.id.iv_convex)
    ImageView iv_convex;
    @BindView(R.id.iv_full_round)
    ImageView iv_full_round;
    @BindView(R.id.iv_bottom_round)
    ImageView iv_bottom_round;
    @BindView(R.id.iv_roundedrect)
    ImageView iv_roundedrect;
    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    @BindView(R.id.iv_waves_indefinite)
    ImageView iv_waves_indefinite;
    @BindView(R.id.iv_zero)
    ImageView iv_zero;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.iv_five)
    ImageView iv_five;
    @BindView(R.id.iv_six)
    ImageView iv_six;

    /**
     * Header labels. Tapping a label does the same as tapping its row or arrow, through case
     * fall-through in onclick.
     */
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_select_player)
    TextView tv_select_player;
    @BindView(R.id.tv_select_drawer_style)
    TextView tv_select_drawer_style;
    @BindView(R.id.tv_Animation)
    TextView tv_Animation;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Card that opens AnimationActivity directly, without collapsing any open panel.
     */
    @BindView(R.id.card_animation)
    CardView card_animation;

    /**
     * Set to this in onCreate and passed to every AppPreferences, toast and message call.
     */
    Context context;
    /**
     * Open flags for the five panels. Each flag decides whether the next header click opens or
     * closes its panel. The paths that hide a panel also clear its flag, which keeps flag and
     * visibility in step.
     */
    Boolean themeOptionsOpen = false;
    Boolean playerOptionsOpen = false;
    Boolean languageOptionsOpen = false;
    Boolean drawerStyleOptionsOpen = false;
    Boolean dataUpdateOptionsOpen = false;

    // Scales the view horizontally on focus; resets the scale when focus is lost.
    private static class FocusScaleListener implements View.OnFocusChangeListener {
        Button button;
        Context context;
        /**
         * The row this listener animates. onFocusChange ignores its v argument and always animates
         * this stored view.
         */
        private final View view;

        /**
         * The target is fixed at construction, so onCreate creates a separate instance for each
         * row.
         */
        public FocusScaleListener(View view) {
            this.view = view;
            this.button = button;
            this.context = context;

        }

        private void animateAlpha(final boolean hasFocus) {
            float alpha = 0.6f;
            if (hasFocus) {
                if (!hasFocus) {
                    alpha = 0.5f;
                }
                ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "alpha", new float[]{alpha});
                animator.setDuration(150L);
                animator.start();
            }
        }

        /**
         * A single value makes ObjectAnimator animate from the view's current scaleX to scale over
         * 150 ms. A quick focus change therefore starts from wherever the previous animation had
         * reached.
         */
        private void animateScaleX(final float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleX", new float[]{scale});
            animator.setDuration(150L);
            animator.start();
        }

        /**
         * Same 150 ms single-value animation as animateScaleX, but for the vertical axis. It is
         * called only when focus is lost, to bring scaleY back to 1.0.
         */
        private void animateScaleY(final float scale) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this.view, "scaleY", new float[]{scale});
            animator.setDuration(150L);
            animator.start();
        }

        @SuppressLint({"ResourceType"})
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // On focus gain only the width grows, by 6%: a 500 px wide row draws 530 px wide while
            // its height stays the same. On focus loss both axes animate back to 1.0.
            if (hasFocus) {
                animateScaleX(1.06f);
            } else {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha( hasFocus);
            }
        }
    }

    /**
     * The order of steps matters. AppUtils.applyTheme runs before setContentView, so whatever
     * theme it sets is in effect when the layout inflates. ButterKnife.bind needs the inflated
     * layout to find the ids. Every listener assignment below relies on the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyTheme(this);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        this.context = this;
        // Read from resources, so the title follows the configuration the activity was created
        // with.
        tv_title.setText(getResources().getString(R.string.settings));
        // Every header and option row gets a FocusScaleListener. The arrows, labels, tick icons
        // and card_animation get none.
        this.rl_apptheme.setOnFocusChangeListener(new FocusScaleListener(this.rl_apptheme));
        this.rl_language.setOnFocusChangeListener(new FocusScaleListener(this.rl_language));
        this.rl_select_player.setOnFocusChangeListener(new FocusScaleListener(this.rl_select_player));
        this.rl_select_drawer_style.setOnFocusChangeListener(new FocusScaleListener(this.rl_select_drawer_style));
        this.rl_animation.setOnFocusChangeListener(new FocusScaleListener(this.rl_animation));
        this.rl_data_update.setOnFocusChangeListener(new FocusScaleListener(this.rl_data_update));
        this.ll_blue_theme.setOnFocusChangeListener(new FocusScaleListener(this.ll_blue_theme));
        this.ll_Orange_theme.setOnFocusChangeListener(new FocusScaleListener(this.ll_Orange_theme));
        this.ll_purple_theme.setOnFocusChangeListener(new FocusScaleListener(this.ll_purple_theme));
        this.ll_red_theme.setOnFocusChangeListener(new FocusScaleListener(this.ll_red_theme));
        this.ll_black_theme.setOnFocusChangeListener(new FocusScaleListener(this.ll_black_theme));
        this.ll_English_language.setOnFocusChangeListener(new FocusScaleListener(this.ll_English_language));
        this.ll_indian_language.setOnFocusChangeListener(new FocusScaleListener(this.ll_indian_language));
        this.ll_default.setOnFocusChangeListener(new FocusScaleListener(this.ll_default));
        this.ll_vlc_player.setOnFocusChangeListener(new FocusScaleListener(this.ll_vlc_player));
        this.ll_mx_player.setOnFocusChangeListener(new FocusScaleListener(this.ll_mx_player));
        this.ll_concave.setOnFocusChangeListener(new FocusScaleListener(this.ll_concave));
        this.ll_convex.setOnFocusChangeListener(new FocusScaleListener(this.ll_convex));
        this.ll_full_round.setOnFocusChangeListener(new FocusScaleListener(this.ll_full_round));
        this.ll_bottom_round.setOnFocusChangeListener(new FocusScaleListener(this.ll_bottom_round));
        this.ll_roundedrect.setOnFocusChangeListener(new FocusScaleListener(this.ll_roundedrect));
        this.ll_wave.setOnFocusChangeListener(new FocusScaleListener(this.ll_wave));
        this.ll_waves_indefinite.setOnFocusChangeListener(new FocusScaleListener(this.ll_waves_indefinite));
        this.ll_zero.setOnFocusChangeListener(new FocusScaleListener(this.ll_zero));
        this.ll_one.setOnFocusChangeListener(new FocusScaleListener(this.ll_one));
        this.ll_two.setOnFocusChangeListener(new FocusScaleListener(this.ll_two));
        this.ll_three.setOnFocusChangeListener(new FocusScaleListener(this.ll_three));
        this.ll_four.setOnFocusChangeListener(new FocusScaleListener(this.ll_four));
        this.ll_five.setOnFocusChangeListener(new FocusScaleListener(this.ll_five));
        this.ll_six.setOnFocusChangeListener(new FocusScaleListener(this.ll_six));
    }

    @OnClick({R.id.card_animation, R.id.iv_apptheme_down, R.id.rl_apptheme, R.id.tv_theme, R.id.iv_back,
            R.id.iv_langauge_down, R.id.rl_language, R.id.tv_language, R.id.iv_select_drawer_style,
            R.id.rl_select_drawer_style, R.id.tv_select_drawer_style, R.id.iv_selectplayer_down,
            R.id.rl_select_player, R.id.tv_select_player, R.id.ll_Orange_theme, R.id.ll_black_theme,
            R.id.ll_blue_theme, R.id.ll_bottom_round, R.id.ll_concave, R.id.ll_convex, R.id.ll_default,
            R.id.ll_English_language, R.id.ll_five, R.id.ll_four, R.id.ll_full_round, R.id.ll_indian_language,
            R.id.ll_mx_player, R.id.ll_one, R.id.ll_purple_theme, R.id.ll_red_theme, R.id.ll_roundedrect,
            R.id.ll_six, R.id.ll_three, R.id.ll_two, R.id.ll_vlc_player, R.id.ll_wave, R.id.ll_waves_indefinite,
            R.id.ll_zero, R.id.rl_animation, R.id.tv_Animation, R.id.rl_data_update})
    public void onclick(View view) {
        switch (view.getId()) {
            // Opens the animation screen without touching panel state, unlike the rl_animation
            // path further down.
            case R.id.card_animation:
                startActivity(new Intent(this, AnimationActivity.class));
                return;
            // Empty blocks with no break or return fall through, so the arrow, the row and the
            // label all run the theme code below.
            case R.id.iv_apptheme_down: {
            }
            case R.id.rl_apptheme: {
            }
            case R.id.tv_theme: {

                // Collapses the other four panels and clears their flags first, so after this
                // click only the theme panel can be open.
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                this.ll_hide_select_player.setVisibility(View.GONE);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.languageOptionsOpen = this.drawerStyleOptionsOpen = this.playerOptionsOpen = this.dataUpdateOptionsOpen = false;
                // Theme ticks are refreshed only when opening, because the closing path hides them
                // anyway.
                if (!this.themeOptionsOpen) {
                    this.themeOptionsOpen = true;
                    this.ll_hide_apptheme_option.setVisibility(View.VISIBLE);
                    this.iv_apptheme_down.setImageResource(R.drawable.ic_up);
                    refreshThemeTicks();
                    return;
                }
                // Second click on an open theme header: hide the panel and point the arrow down
                // again.
                this.themeOptionsOpen = false;
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                return;
            }
            // Returns to the dashboard. finish removes this activity from the back stack, so Back
            // does not lead here again.
            case R.id.iv_back:
                startActivity(new Intent(this, NewDashboardActivity.class));
                finish();
                return;
            case R.id.iv_langauge_down: {
            }
            case R.id.rl_language: {
            }
            // Unlike the theme block, the language markers are redrawn on every click, before the
            // open/close decision. They are set even when the click closes the panel.
            case R.id.tv_language: {
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                this.ll_hide_select_player.setVisibility(View.GONE);
                this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                this.themeOptionsOpen = this.drawerStyleOptionsOpen = this.playerOptionsOpen = this.dataUpdateOptionsOpen = false;
                // Only "hi", in any letter case, counts as Hindi. "en" or any other stored value
                // selects the English markers.
                boolean isHindi = AppPreferences.getLanguage(this.context).equalsIgnoreCase("hi");
                // imageView starts on the Hindi view, so the Hindi branch can set its tick through
                // it. Both branches then point it at iv_english_language for the shared call
                // below.
                ImageView imageView = this.iv_hindi_language;
                // englishIcon starts as the tick icon and changes only in the Hindi branch. For "hi",
                // Hindi gets the tick and English gets the empty circle. Otherwise Hindi gets the
                // empty circle and English keeps englishIcon, which is the tick.
                int englishIcon = R.drawable.ic_tick_inside_circle;
                if (isHindi) {
                    imageView.setImageResource(R.drawable.ic_tick_inside_circle);
                    imageView = this.iv_english_language;
                    englishIcon = R.drawable.ic_empty_circle;
                } else {
                    this.iv_hindi_language.setImageResource(R.drawable.ic_empty_circle);
                    imageView = this.iv_english_language;
                }
                imageView.setImageResource(englishIcon);

                // The markers are already set, so this step only toggles visibility, arrow and
                // flag.
                if (!this.languageOptionsOpen) {
                    this.languageOptionsOpen = true;
                    this.ll_hide_Language_option.setVisibility(View.VISIBLE);
                    this.iv_langauge_down.setImageResource(R.drawable.ic_up);
                    return;
                }
                this.languageOptionsOpen = false;
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                return;
            }
            case R.id.iv_select_drawer_style: {
            }
            case R.id.rl_select_drawer_style: {
            }
            case R.id.tv_select_drawer_style: {

                // Same collapse-then-toggle pattern as the theme block, including the data-update
                // panel.
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.ll_hide_select_player.setVisibility(View.GONE);
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                this.themeOptionsOpen = this.languageOptionsOpen = this.playerOptionsOpen = this.dataUpdateOptionsOpen = false;

                if (!this.drawerStyleOptionsOpen) {
                    this.drawerStyleOptionsOpen = true;

                    this.ll_hide_select_drawer_style.setVisibility(View.VISIBLE);

                    this.iv_select_drawer_style.setImageResource(R.drawable.ic_up);

                    // The drawer-style markers are rewritten only on open, from the stored arc
                    // style.
                    refreshDrawerStyleTicks();

                } else {
                    this.drawerStyleOptionsOpen = false;
                    this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                    this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                }
                return;
            }
            case R.id.iv_selectplayer_down: {
            }
            case R.id.rl_select_player: {
            }
            case R.id.tv_select_player: {
                // Collapses the other four panels and clears their flags before toggling the
                // player panel.
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                this.themeOptionsOpen = this.languageOptionsOpen = this.drawerStyleOptionsOpen = this.dataUpdateOptionsOpen = false;
                // Player markers are written only when opening.
                if (!this.playerOptionsOpen) {
                    this.playerOptionsOpen = true;
                    this.ll_hide_select_player.setVisibility(View.VISIBLE);
                    this.iv_selectplayer_down.setImageResource(R.drawable.ic_up);
                    // Compared case-insensitively; any stored value other than vlc or mx marks the
                    // default player. Example: "VLC" ticks iv_vlc_player and clears iv_default,
                    // then leaves the chain and clears iv_mx_player below.
                    String player = AppPreferences.getPlayer(this.context);
                    if (player.equalsIgnoreCase("vlc")) {
                        this.iv_default.setImageResource(R.drawable.ic_empty_circle);
                        this.iv_vlc_player.setImageResource(R.drawable.ic_tick_inside_circle);

                    } else if (player.equalsIgnoreCase("mx")) {
                        this.iv_default.setImageResource(R.drawable.ic_empty_circle);
                        this.iv_vlc_player.setImageResource(R.drawable.ic_empty_circle);
                        this.iv_mx_player.setImageResource(R.drawable.ic_tick_inside_circle);
                        // The mx branch has already cleared the other two markers, so it returns
                        // and skips the shared clear of iv_mx_player.
                        return;

                    } else {
                        this.iv_default.setImageResource(R.drawable.ic_tick_inside_circle);
                        this.iv_vlc_player.setImageResource(R.drawable.ic_empty_circle);
                    }
                    // Reached from the vlc and default branches. It clears the mx marker, which
                    // neither of them sets.
                    this.iv_mx_player.setImageResource(R.drawable.ic_empty_circle);
                    return;
                }
                // Closing path; the markers keep whatever they showed last.
                this.playerOptionsOpen = false;
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.ll_hide_select_player.setVisibility(View.GONE);
                return;
            }
            // Saves the theme, hides the panel and clears its flag, then shows a toast.
            // restartActivity is called last, after the preference is written, so the new value is
            // already stored when it runs.
            case R.id.ll_Orange_theme: {
                AppPreferences.setTheme("orange", this.context);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.themeOptionsOpen = false;
                // AppState.refreshRequired is a shared static flag. This activity only ever sets
                // it to true; it never reads or clears it.
                AppState.refreshRequired = true;
                Toast.makeText(this.context, "Orange Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                return;
            }
            // Same steps as the other theme choices. The flag is set first here, but all steps
            // finish before restartActivity, so this order changes nothing.
            case R.id.ll_black_theme: {
                AppState.refreshRequired = true;
                AppPreferences.setTheme("black", this.context);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.themeOptionsOpen = false;
                Toast.makeText(this.context, "Black Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                return;
            }
            case R.id.ll_blue_theme: {
                AppPreferences.setTheme("blue", this.context);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.themeOptionsOpen = false;
                AppState.refreshRequired = true;
                Toast.makeText(this.context, "Blue Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                return;
            }
            // Drawer-style choices set the refresh flag and save a string, but do not restart. The
            // strings must match those compared in refreshDrawerStyleTicks. For example,
            // "bottom_round" here marks iv_bottom_round the next time the panel opens.
            case R.id.ll_bottom_round: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("bottom_round", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Bottom Rounded Style Selected");
                return;
            }
            case R.id.ll_concave: {
                AppState.refreshRequired = true;
                // "arcConcave" has no branch of its own in refreshDrawerStyleTicks; it reaches the
                // else branch there, which marks concave.
                AppPreferences.setArcStyle("arcConcave", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Concave Style Selected");
                return;
            }
            case R.id.ll_convex: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("arcConvex", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Convex Style Selected");
                return;
            }
            // Player choices neither set AppState.refreshRequired nor restart. They save
            // "default", "vlc" or "mx" and collapse the panel through hidePlayerOptions.
            case R.id.ll_default: {
                AppPreferences.setPlayer("default", this.context);
                hidePlayerOptions();
                AppUtils.showMessage(this.context, "Default Player Selected");
                return;
            }
            // Saves "en" before updateLocale and restartActivity, so both run with the new value
            // already stored. The language panel and languageOptionsOpen are not changed here.
            case R.id.ll_English_language: {
                AppState.refreshRequired = true;
                AppUtils.showMessage(this.context, "English Language Selected");
                AppPreferences.setLanguage("en", this.context);
                AppUtils.updateLocale(this.context);
                AppUtils.restartActivity(this);
                return;
            }
            // Data-update slots store their own number: ll_five stores 5, which
            // refreshDataUpdateTicks maps back to iv_five. These choices set no refresh flag.
            case R.id.ll_five:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(5, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_four:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(4, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_full_round: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("full_round", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Full Rounded Style Selected");
                return;
            }
            // Stores "hi", the exact value the language header compares against to tick Hindi.
            case R.id.ll_indian_language: {
                AppUtils.showMessage(this.context, "Hindi Language Selected");
                AppPreferences.setLanguage("hi", this.context);
                AppUtils.updateLocale(this.context);
                AppState.refreshRequired = true;
                AppUtils.restartActivity(this);
                return;
            }
            case R.id.ll_mx_player: {
                AppPreferences.setPlayer("mx", this.context);
                hidePlayerOptions();
                AppUtils.showMessage(this.context, "MX Player Selected");
                return;
            }
            case R.id.ll_one:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(1, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_purple_theme: {
                AppPreferences.setTheme("purple", this.context);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.themeOptionsOpen = false;
                AppState.refreshRequired = true;
                Toast.makeText(this.context, "Purple Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                return;
            }
            case R.id.ll_red_theme: {
                AppPreferences.setTheme("red", this.context);
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.themeOptionsOpen = false;
                AppState.refreshRequired = true;
                Toast.makeText(this.context, "Red Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                return;
            }
            case R.id.ll_roundedrect: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("roundedRect", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "RoundedRect Style Selected");
                return;
            }
            case R.id.ll_six:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(6, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_three:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(3, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_two:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(2, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            case R.id.ll_vlc_player: {
                AppPreferences.setPlayer("vlc", this.context);
                hidePlayerOptions();
                AppUtils.showMessage(this.context, "VLC Player Selected");
                return;
            }
            case R.id.ll_wave: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("wave", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Wave Style Selected");
                return;
            }
            // Stored as "waves_indefinite", the only style that refreshDrawerStyleTicks handles
            // with an early return.
            case R.id.ll_waves_indefinite: {
                AppState.refreshRequired = true;
                AppPreferences.setArcStyle("waves_indefinite", this.context);
                hideDrawerStyleOptions();
                AppUtils.showMessage(this.context, "Wave Indefinite Style Selected");
                return;
            }
            // Index 0 is the value refreshDataUpdateTicks handles in its else branch.
            case R.id.ll_zero:
                hideDataUpdateOptions();
                AppPreferences.setDataUpdateIndex(0, this.context);
                AppUtils.showMessage(this.context, "Updated Auto Data Loading time Shift");
                return;
            // Collapses every panel and clears all five flags before opening AnimationActivity, so
            // no panel stays open behind the new screen.
            case R.id.rl_animation: {
            }
            case R.id.tv_Animation: {
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                this.ll_hide_select_player.setVisibility(View.GONE);
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                this.themeOptionsOpen = this.languageOptionsOpen = this.drawerStyleOptionsOpen = this.playerOptionsOpen = this.dataUpdateOptionsOpen = false;
                startActivity(new Intent(this, AnimationActivity.class));
                return;
            }
            // Collapses the other four panels, then refreshes the data-update markers before the
            // toggle. The markers are therefore rewritten on both open and close.
            case R.id.rl_data_update: {
                this.ll_hide_apptheme_option.setVisibility(View.GONE);
                this.ll_hide_select_player.setVisibility(View.GONE);
                this.ll_hide_Language_option.setVisibility(View.GONE);
                this.iv_langauge_down.setImageResource(R.drawable.ic_down);
                this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
                this.iv_apptheme_down.setImageResource(R.drawable.ic_down);
                this.ll_hide_select_drawer_style.setVisibility(View.GONE);
                this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
                this.themeOptionsOpen = this.languageOptionsOpen = this.drawerStyleOptionsOpen = this.playerOptionsOpen = false;
                refreshDataUpdateTicks();
                if (!this.dataUpdateOptionsOpen) {
                    this.dataUpdateOptionsOpen = true;
                    this.ll_hide_data_update.setVisibility(View.VISIBLE);
                    this.iv_data_update.setImageResource(R.drawable.ic_up);
                    return;
                }
                this.dataUpdateOptionsOpen = false;
                this.ll_hide_data_update.setVisibility(View.GONE);
                this.iv_data_update.setImageResource(R.drawable.ic_down);
                return;
            }
            // Any other id is ignored.
            default:
                return;
        }
    }

    /**
     * Puts the player panel back in its closed state: hidden, flag false, arrow down. Because the
     * flag is cleared, the next header click opens the panel instead of closing it.
     */
    public void hidePlayerOptions() {
        this.ll_hide_select_player.setVisibility(View.GONE);
        this.playerOptionsOpen = false;
        this.iv_selectplayer_down.setImageResource(R.drawable.ic_down);
    }

    /**
     * Called after a drawer-style choice. Clearing the flag together with hiding the panel means
     * the next header click reopens it with fresh markers.
     */
    public void hideDrawerStyleOptions() {
        this.drawerStyleOptionsOpen = false;
        this.ll_hide_select_drawer_style.setVisibility(View.GONE);
        this.iv_select_drawer_style.setImageResource(R.drawable.ic_down);
    }

    /**
     * Called after each data-update choice. It resets the flag, visibility and arrow together,
     * matching what the header's closing path does.
     */
    public void hideDataUpdateOptions() {
        this.dataUpdateOptionsOpen = false;
        this.ll_hide_data_update.setVisibility(View.GONE);
        this.iv_data_update.setImageResource(R.drawable.ic_down);
    }

    /**
     * Shows exactly one of the five theme ticks, chosen by a case-insensitive match on the stored
     * theme. Any unrecognised value shows the blue tick. The black branch returns after hiding the
     * other four; every other branch falls through to the last line, which hides the black tick.
     */
    public void refreshThemeTicks() {
        String theme = AppPreferences.getTheme(this.context);

        if (theme.equalsIgnoreCase("orange")) {
            this.iv_blue_tick.setVisibility(View.GONE);
            this.iv_orange_tick.setVisibility(View.VISIBLE);
            this.iv_purple_tick.setVisibility(View.GONE);
            this.iv_red_tick.setVisibility(View.GONE);

        } else if (theme.equalsIgnoreCase("purple")) {
            this.iv_blue_tick.setVisibility(View.GONE);
            this.iv_orange_tick.setVisibility(View.GONE);
            this.iv_purple_tick.setVisibility(View.VISIBLE);
            this.iv_red_tick.setVisibility(View.GONE);

        } else if (theme.equalsIgnoreCase("red")) {
            this.iv_blue_tick.setVisibility(View.GONE);
            this.iv_orange_tick.setVisibility(View.GONE);
            this.iv_purple_tick.setVisibility(View.GONE);
            this.iv_red_tick.setVisibility(View.VISIBLE);


        } else if (theme.equalsIgnoreCase("black")) {
            this.iv_blue_tick.setVisibility(View.GONE);
            this.iv_orange_tick.setVisibility(View.GONE);
            this.iv_purple_tick.setVisibility(View.GONE);
            this.iv_red_tick.setVisibility(View.GONE);
            this.iv_black_tick.setVisibility(View.VISIBLE);
            return;
        } else {
            this.iv_blue_tick.setVisibility(View.VISIBLE);
            this.iv_orange_tick.setVisibility(View.GONE);
            this.iv_purple_tick.setVisibility(View.GONE);
            this.iv_red_tick.setVisibility(View.GONE);
        }
        this.iv_black_tick.setVisibility(View.GONE);
    }

    /**
     * Marks the stored arc style with ic_right_arrow_circle and the other six with
     * ic_empty_circle. Unrecognised values and "arcConcave" go to the else branch and mark
     * concave. The waves_indefinite branch returns early after clearing the first six; every other
     * branch reaches the last line, which clears iv_waves_indefinite.
     */
    public void refreshDrawerStyleTicks() {
        String arcStyle = AppPreferences.getArcStyle(this.context);

        if (arcStyle.equalsIgnoreCase("arcConvex")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_right_arrow_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (arcStyle.equalsIgnoreCase("full_round")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_right_arrow_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (arcStyle.equalsIgnoreCase("bottom_round")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_right_arrow_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (arcStyle.equalsIgnoreCase("roundedRect")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_right_arrow_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
        } else if (arcStyle.equalsIgnoreCase("wave")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_right_arrow_circle);
        } else if (arcStyle.equalsIgnoreCase("waves_indefinite")) {
            this.iv_concave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
            this.iv_waves_indefinite.setImageResource(R.drawable.ic_right_arrow_circle);
            return;
        } else {
            this.iv_concave.setImageResource(R.drawable.ic_right_arrow_circle);
            this.iv_convex.setImageResource(R.drawable.ic_empty_circle);
            this.iv_full_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_bottom_round.setImageResource(R.drawable.ic_empty_circle);
            this.iv_roundedrect.setImageResource(R.drawable.ic_empty_circle);
            this.iv_wave.setImageResource(R.drawable.ic_empty_circle);
        }
        this.iv_waves_indefinite.setImageResource(R.drawable.ic_empty_circle);
    }

    /**
     * Ticks the stored index from 0 to 6. Index 0 uses the else branch. Indices 1 to 4 break out
     * of the switch and share the final clear of iv_five; 5 and 6 return early after setting
     * iv_five themselves. Example: index 3 ticks iv_three, clears zero, one, two and four in its
     * case, clears six at the top and five at the end.
     */
    private void refreshDataUpdateTicks() {
        int dataUpdateIndex = AppPreferences.getDataUpdateIndex(this.context);
        // Set before the branch, so iv_six is correct for every index and no case needs to touch
        // it. An index outside 0 to 6 reaches default and changes only this view, to empty.
        this.iv_six.setImageResource(dataUpdateIndex == 6 ? R.drawable.ic_tick_inside_circle : R.drawable.ic_empty_circle);
        if (dataUpdateIndex != 0) {
            switch (dataUpdateIndex) {
                case 1:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_tick_inside_circle);
                    this.iv_two.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_three.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_four.setImageResource(R.drawable.ic_empty_circle);
                    break;
                case 2:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_two.setImageResource(R.drawable.ic_tick_inside_circle);
                    this.iv_three.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_four.setImageResource(R.drawable.ic_empty_circle);
                    break;
                case 3:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_two.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_three.setImageResource(R.drawable.ic_tick_inside_circle);
                    this.iv_four.setImageResource(R.drawable.ic_empty_circle);
                    break;
                case 4:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_two.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_three.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_four.setImageResource(R.drawable.ic_tick_inside_circle);
                    break;
                case 5:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_two.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_three.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_four.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_five.setImageResource(R.drawable.ic_tick_inside_circle);
                    return;
                case 6:
                    this.iv_zero.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_one.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_two.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_three.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_four.setImageResource(R.drawable.ic_empty_circle);
                    this.iv_five.setImageResource(R.drawable.ic_empty_circle);
                    return;
                default:
                    return;
            }
        } else {
            this.iv_zero.setImageResource(R.drawable.ic_tick_inside_circle);
            this.iv_one.setImageResource(R.drawable.ic_empty_circle);
            this.iv_two.setImageResource(R.drawable.ic_empty_circle);
            this.iv_three.setImageResource(R.drawable.ic_empty_circle);
            this.iv_four.setImageResource(R.drawable.ic_empty_circle);
        }
        // Reached only for indices 0 to 4.
        this.iv_five.setImageResource(R.drawable.ic_empty_circle);
    }
}
