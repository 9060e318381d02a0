/*
 * Runs a settings screen that saves the user's theme, language, player, drawer style and auto data
 * loading shift through AppPreferences, and links to AnimationActivity and back to
 * NewDashboardActivity. ButterKnife binds the views in onCreate and sends every listed click to
 * onclick, whose switch either saves one option or toggles one expandable section. Five Boolean
 * flags track which section is open; each section header sets the other flags to false and hides
 * their panels before toggling its own, so these handlers leave at most one list open. Opening a
 * section reads the stored value back and marks the matching row through the update helpers, and
 * choosing an option closes the section again through the collapse helpers. Theme and language
 * choices set AppConstants.uiSettingsChanged and call AppUtils.restartActivity, drawer-style
 * choices only set the flag, and player and shift choices do neither.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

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
import com.lanvanor.lagrantvsmartersplayer.data.AppPreferences;
import com.lanvanor.lagrantvsmartersplayer.utils.AppConstants;
import com.lanvanor.lagrantvsmartersplayer.utils.AppUtils;

public class SettingActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate after binding, and passed to every AppPreferences, toast
     * and AppUtils call in the click handlers and helpers, so those calls depend on onCreate
     * having run first.
     */
    Context context;

    /**
     * Open state of the theme, player, language, drawer-style and data-update sections. All start
     * false, so the first tap on any header opens its list. A header tap sets the other four to
     * false, and picking a theme, player, drawer style or shift sets that section's flag to false
     * again. These are boxed Booleans, but each is only ever assigned true or false, so the !
     * tests never unbox a null.
     */
    Boolean themeExpanded = false, playerExpanded = false, languageExpanded = false, drawerStyleExpanded = false ,dataUpdateExpanded = false;

    /**
     * Theme section: rl_apptheme is the header row, the five ll_*_theme rows are the choices, and
     * updateThemeTicks shows exactly one of the iv_*_tick images for the stored theme.
     */
    @BindView(R.id.rl_apptheme)
    RelativeLayout rl_apptheme;
    @BindView(R.id.ll_blue_theme)
    LinearLayout ll_blue_theme;
    @BindView(R.id.ll_Orange_theme)
    LinearLayout ll_Orange_theme;
    @BindView(R.id.ll_purple_theme)
    LinearLayout ll_purple_theme;
    @BindView(R.id.ll_red_theme)
    LinearLayout ll_red_theme;
    @BindView(R.id.ll_black_theme)
    LinearLayout ll_black_theme;
    @BindView(R.id.iv_blue_tick)
    ImageView iv_blue_tick;
    @BindView(R.id.iv_orange_tick)
    ImageView iv_orange_tick;
    @BindView(R.id.iv_purple_tick)
    ImageView iv_purple_tick;
    @BindView(R.id.iv_red_tick)
    ImageView iv_red_tick;
    @BindView(R.id.iv_black_tick)
    ImageView iv_black_tick;

    /**
     * Marker icons for the language and player choices. The language and player headers swap them
     * between ic_setting for the stored choice and ic_download_small for the rest.
     */
    @BindView(R.id.iv_English_language)
    ImageView iv_english_language;
    @BindView(R.id.iv_hindi_language)
    ImageView iv_hindi_language;
    @BindView(R.id.iv_mx_player)
    ImageView iv_mx_player;
    @BindView(R.id.iv_vlc_player)
    ImageView iv_vlc_player;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    /**
     * Back arrow. A click starts NewDashboardActivity and finishes this screen.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Header labels. tv_title gets the settings string in onCreate, and tv_theme, tv_language,
     * tv_select_player and tv_select_drawer_style share their header row's case in onclick, so
     * tapping the label or the row gives the same toggle.
     */
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_language)
    TextView tv_language;
    @BindView(R.id.tv_select_drawer_style)
    TextView tv_select_drawer_style;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_select_player)
    TextView tv_select_player;
    /**
     * Header rows of the language, player and drawer-style sections. Each gets its own
     * FocusAnimationListener and toggles its section in onclick.
     */
    @BindView(R.id.rl_language)
    RelativeLayout rl_language;
    @BindView(R.id.rl_select_player)
    RelativeLayout rl_select_player;
    @BindView(R.id.rl_select_drawer_style)
    RelativeLayout rl_select_drawer_style;
    /**
     * Panel holding the seven drawer-style rows. Only the drawer-style header and
     * collapseDrawerStyle show or hide it.
     */
    @BindView(R.id.ll_hide_select_drawer_style)
    LinearLayout ll_hide_select_drawer_style;

    /**
     * Auto data loading section. ll_zero to ll_six are the rows for shift values 0 to 6, and
     * iv_data_update is the section arrow, which also acts as a clickable header.
     */
    @BindView(R.id.rl_data_update)
    RelativeLayout rl_data_update;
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
    @BindView(R.id.iv_data_update)
    ImageView iv_data_update;

    /**
     * Markers for the seven shift rows. updateDataLoadingIcons gives ic_setting only to the row of
     * the stored value.
     */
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
     * Drawer-style rows and their markers. updateDrawerStyleIcons gives the stored style
     * ic_playlist and every other row ic_download_small.
     */
    @BindView(R.id.iv_concave)
    ImageView iv_concave;
    @BindView(R.id.iv_convex)
    ImageView iv_convex;
    @BindView(R.id.iv_full_round)
    ImageView iv_full_round;
    @BindView(R.id.iv_bottom_round)
    ImageView iv_bottom_round;
    @BindView(R.id.ll_concave)
    LinearLayout ll_concave;
    @BindView(R.id.ll_convex)
    LinearLayout ll_convex;
    @BindView(R.id.ll_full_round)
    LinearLayout ll_full_round;
    @BindView(R.id.ll_bottom_round)
    LinearLayout ll_bottom_round;


    /**
     * The remaining three drawer styles, saved under the keys roundedRect, wave and
     * waves_indefinite.
     */
    @BindView(R.id.iv_roundedrect)
    ImageView iv_roundedrect;
    @BindView(R.id.iv_wave)
    ImageView iv_wave;
    @BindView(R.id.iv_waves_indefinite)
    ImageView iv_waves_indefinite;
    @BindView(R.id.ll_roundedrect)
    LinearLayout ll_roundedrect;
    @BindView(R.id.ll_wave)
    LinearLayout ll_wave;
    @BindView(R.id.ll_waves_indefinite)
    LinearLayout ll_waves_indefinite;

    /**
     * Animation entry. The row and its label close every open section before starting
     * AnimationActivity.
     */
    @BindView(R.id.rl_animation)
    RelativeLayout rl_animation;
    @BindView(R.id.tv_Animation)
    TextView tv_Animation;
    @BindView(R.id.card_animation)
    CardView card_animation;
    @BindView(R.id.iv_animation)
    ImageView iv_animation;


    /**
     * Collapsible option panels. VISIBLE goes with the matching flag being true and GONE with
     * false, and onclick and the collapse helpers always change the panel and the flag together so
     * the two stay in step.
     */
    @BindView(R.id.ll_hide_apptheme_option)
    LinearLayout ll_hide_apptheme_option;
    @BindView(R.id.ll_hide_Language_option)
    LinearLayout ll_hide_Language_option;
    @BindView(R.id.ll_hide_select_player)
    LinearLayout ll_hide_select_player;
    @BindView(R.id.ll_hide_data_update)
    LinearLayout ll_hide_data_update;

    /**
     * Section arrows. They show ic_setting_white while their section is open and
     * ic_dialog_close_light once it is closed.
     */
    @BindView(R.id.iv_selectplayer_down)
    ImageView iv_selectplayer_down;
    @BindView(R.id.iv_langauge_down)
    ImageView iv_langauge_down;
    @BindView(R.id.iv_apptheme_down)
    ImageView iv_apptheme_down;
    @BindView(R.id.iv_select_drawer_style)
    ImageView iv_select_drawer_style;

    /**
     * Language choice rows, which save the codes en and hi.
     */
    @BindView(R.id.ll_English_language)
    LinearLayout ll_English_language;
    @BindView(R.id.ll_indian_language)
    LinearLayout ll_indian_language;

    /**
     * Player choice rows, which save the keys default, vlc and mx.
     */
    @BindView(R.id.ll_default)
    LinearLayout ll_default;
    @BindView(R.id.ll_vlc_player)
    LinearLayout ll_vlc_player;
    @BindView(R.id.ll_mx_player)
    LinearLayout ll_mx_player;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        AppUtils.setupActivity(this);
        setContentView(R.layout.activity_setting);


        // Fills every @BindView field and hooks the @OnClick method to its ids. Before this call
        // returns, every view field is null.
        ButterKnife.bind(this);
        context = this;

        // Takes the title from string resources, so it follows whatever resource locale is active
        // when the screen is created.
        tv_title.setText(getResources().getString(R.string.settings));

        // Each view gets its own listener because FocusAnimationListener animates the view it was
        // built with, not the view passed to onFocusChange. Sharing one instance across rows would
        // animate the wrong row. The 30 views below are the six section rows and all 24 option
        // rows.
        FocusAnimationListener focusListener;

        focusListener = new FocusAnimationListener(rl_apptheme);
        rl_apptheme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(rl_language);
        rl_language.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(rl_select_player);
        rl_select_player.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(rl_select_drawer_style);
        rl_select_drawer_style.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(rl_animation);
        rl_animation.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(rl_data_update);
        rl_data_update.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_blue_theme);
        ll_blue_theme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_Orange_theme);
        ll_Orange_theme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_purple_theme);
        ll_purple_theme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_red_theme);
        ll_red_theme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_black_theme);
        ll_black_theme.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_English_language);
        ll_English_language.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_indian_language);
        ll_indian_language.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_default);
        ll_default.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_vlc_player);
        ll_vlc_player.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_mx_player);
        ll_mx_player.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_concave);
        ll_concave.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_convex);
        ll_convex.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_full_round);
        ll_full_round.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_bottom_round);
        ll_bottom_round.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_roundedrect);
        ll_roundedrect.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_wave);
        ll_wave.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_waves_indefinite);
        ll_waves_indefinite.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_zero);
        ll_zero.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_one);
        ll_one.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_two);
        ll_two.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_three);
        ll_three.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_four);
        ll_four.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_five);
        ll_five.setOnFocusChangeListener(focusListener);

        focusListener = new FocusAnimationListener(ll_six);
        ll_six.setOnFocusChangeListener(focusListener);


    }


    /**
     * ButterKnife sends clicks on every id listed here to onclick, and each listed id has a case
     * in the switch. A new clickable view has to be added both to this list and to the switch
     * before it reacts.
     */
    @OnClick({R.id.iv_apptheme_down, R.id.iv_langauge_down, R.id.rl_animation, R.id.card_animation, R.id.rl_apptheme, R.id.ll_blue_theme
            , R.id.ll_purple_theme, R.id.ll_red_theme, R.id.ll_black_theme, R.id.ll_Orange_theme, R.id.tv_theme,
            R.id.rl_select_drawer_style,R.id.rl_language, R.id.ll_convex, R.id.rl_data_update,
            R.id.ll_concave, R.id.ll_full_round, R.id.ll_bottom_round, R.id.ll_roundedrect,
            R.id.ll_wave, R.id.ll_waves_indefinite, R.id.ll_indian_language, R.id.ll_English_language
            , R.id.ll_zero, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.ll_four, R.id.ll_five, R.id.ll_six,
            R.id.tv_Animation, R.id.tv_language, R.id.iv_selectplayer_down, R.id.tv_select_player
            , R.id.rl_select_player, R.id.ll_default, R.id.ll_vlc_player, R.id.ll_mx_player, R.id.iv_data_update,
            R.id.iv_back, R.id.tv_select_drawer_style, R.id.iv_select_drawer_style})

    public void onclick(View v) {
        // Case labels must be compile-time constants, so this switch relies on the R.id values
        // being constant. Option rows save a value, header rows toggle a section, and iv_back and
        // the animation views leave the screen.
        switch (v.getId()) {
            // Each theme option saves its name, hides the theme panel, resets themeExpanded,
            // raises uiSettingsChanged and then calls AppUtils.restartActivity. The ticks are not
            // redrawn here, because updateThemeTicks only runs when the panel is opened.
            case R.id.ll_blue_theme:
                AppPreferences.setAppTheme("blue",context);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                themeExpanded = false;
                AppConstants.uiSettingsChanged = true;
                Toast.makeText(context, "Blue Theme selected", Toast.LENGTH_SHORT).show();

                AppUtils.restartActivity(this);
                break;
            case R.id.ll_Orange_theme:
                AppPreferences.setAppTheme("orange",context);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                themeExpanded = false;
                AppConstants.uiSettingsChanged = true;
                Toast.makeText(context, "Orange Theme selected", Toast.LENGTH_SHORT).show();

                AppUtils.restartActivity(this);
                break;
            case R.id.ll_red_theme:
                AppPreferences.setAppTheme("red",context);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                themeExpanded = false;
                AppConstants.uiSettingsChanged = true;
                Toast.makeText(context, "Red Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                break;
            case R.id.ll_black_theme:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setAppTheme("black",context);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                themeExpanded = false;
                Toast.makeText(context, "Black Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                break;

            case R.id.ll_purple_theme:
                AppPreferences.setAppTheme("purple",context);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                themeExpanded = false;
                AppConstants.uiSettingsChanged = true;
                Toast.makeText(context, "Purple Theme selected", Toast.LENGTH_SHORT).show();
                AppUtils.restartActivity(this);
                break;
            // LANGUAGE
            case R.id.ll_English_language:
                // The language code is saved before AppUtils.applyLocale is called, and
                // applyLocale receives only the context. restartActivity comes last. The language
                // panel and languageExpanded are left as they are.
                AppConstants.uiSettingsChanged = true;
                AppUtils.showToast(context, "English Language Selected");
                AppPreferences.setLanguage("en", context);
                AppUtils.applyLocale(context);
                AppUtils.restartActivity(this);
                break;
            case R.id.ll_indian_language:
                AppUtils.showToast(context, "Hindi Language Selected");
                AppPreferences.setLanguage("hi", context);
                AppUtils.applyLocale(context);
                AppConstants.uiSettingsChanged = true;
                AppUtils.restartActivity(this);
                break;
            // Player options save their key and close the list through collapseSelectPlayer.
            // Unlike theme and language, they neither raise uiSettingsChanged nor call
            // restartActivity.
            case R.id.ll_default:
                AppPreferences.setSelectedPlayer("default", context);
                collapseSelectPlayer();
                AppUtils.showToast(context, "Default Player Selected");

                break;
            case R.id.ll_vlc_player:
                AppPreferences.setSelectedPlayer("vlc", context);

                collapseSelectPlayer();
                AppUtils.showToast(context, "VLC Player Selected");
                break;

            case R.id.ll_mx_player:
                AppPreferences.setSelectedPlayer("mx", context);
                collapseSelectPlayer();
                AppUtils.showToast(context, "MX Player Selected");

                break;

            // Drawer-style options raise uiSettingsChanged and close the list without a restart.
            // The saved keys must match the ones tested in updateDrawerStyleIcons, where an
            // unmatched key marks the concave row.
            case R.id.ll_concave:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("arcConcave", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Concave Style Selected");
                break;

            case R.id.ll_convex:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("arcConvex", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Convex Style Selected");
                break;

            case R.id.ll_full_round:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("full_round", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Full Rounded Style Selected");
                break;

            case R.id.ll_bottom_round:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("bottom_round", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Bottom Rounded Style Selected");
                break;


            case R.id.ll_roundedrect:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("roundedRect", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "RoundedRect Style Selected");
                break;

            case R.id.ll_wave:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("wave", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Wave Style Selected");
                break;

            case R.id.ll_waves_indefinite:
                AppConstants.uiSettingsChanged = true;
                AppPreferences.setDrawerStyle("waves_indefinite", context);
                collapseDrawerStyle();
                AppUtils.showToast(context, "Wave Indefinite Style Selected");
                break;

            // The language row, its label and its arrow all share this case.
            case R.id.iv_langauge_down:
            case R.id.rl_language:
            case R.id.tv_language:
                // Each header marks the lists it hides as closed, so their next tap opens them
                themeExpanded = playerExpanded = drawerStyleExpanded = dataUpdateExpanded = false;
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);
                iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);
                // Markers are refreshed on every tap, including the tap that closes the panel.
                // Only hi, in any letter case, marks Hindi; any other stored value marks English.
                // The stored value must not be null, because equalsIgnoreCase is called on it.
                String lang = AppPreferences.getLanguage(context);
                if (lang.equalsIgnoreCase("hi")) {
                    iv_hindi_language.setImageResource(R.drawable.ic_setting);
                    iv_english_language.setImageResource(R.drawable.ic_download_small);
                } else {
                    iv_hindi_language.setImageResource(R.drawable.ic_download_small);
                    iv_english_language.setImageResource(R.drawable.ic_setting);
                }

                // The first tap after using any other header opens the list, because that header
                // set languageExpanded to false.
                if (!languageExpanded) {
                    languageExpanded = true;
                    ll_hide_Language_option.setVisibility(View.VISIBLE);
                    iv_langauge_down.setImageResource(R.drawable.ic_setting_white);

                } else {
                    languageExpanded = false;
                    ll_hide_Language_option.setVisibility(View.GONE);
                    iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);

                }
                break;

            // Each shift row closes the panel, saves its own value from 0 to 6 and shows the same
            // toast. The markers are not redrawn here, since updateDataLoadingIcons runs on every
            // tap of the section header.
            case R.id.ll_six:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(6, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;

            case R.id.ll_five:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(5, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_four:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(4, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;

            case R.id.ll_three:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(3, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_two:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(2, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_one:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(1, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;
            case R.id.ll_zero:
                collapseDataUpdate();
                AppPreferences.setAutoDataLoadingShift(0, context);
                AppUtils.showToast(context, "Updated Auto Data Loading time Shift");
                break;


            // The card opens the animation screen without collapsing the other sections
            case R.id.card_animation:
                // This activity is not finished here, unlike with iv_back.
                Intent cardIntent = new Intent(this, AnimationActivity.class);
                startActivity(cardIntent);
                break;

            // All five flags are cleared and every panel is hidden, so this screen has no open
            // section left behind. AnimationActivity is then started without finishing this
            // activity.
            case R.id.rl_animation:
            case R.id.tv_Animation:
                themeExpanded = playerExpanded = languageExpanded = drawerStyleExpanded = dataUpdateExpanded = false;
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);
                iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);

                Intent intent = new Intent(this, AnimationActivity.class);
                startActivity(intent);
                break;

            // Only the arrow and the row open this section; there is no label case. Unlike the
            // drawer-style, player and theme headers, the markers are refreshed before the toggle,
            // so they are redrawn on the closing tap too.
            case R.id.iv_data_update:
            case R.id.rl_data_update:
                themeExpanded = playerExpanded = languageExpanded = drawerStyleExpanded = false;
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);

                // Reads the stored shift and marks its row. For example, a stored 2 leaves iv_two
                // as the only ic_setting.
                updateDataLoadingIcons();

                if (!dataUpdateExpanded) {
                    dataUpdateExpanded = true;
                    ll_hide_data_update.setVisibility(View.VISIBLE);
                    iv_data_update.setImageResource(R.drawable.ic_setting_white);

                } else {
                    dataUpdateExpanded = false;
                    ll_hide_data_update.setVisibility(View.GONE);
                    iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);

                }
                break;

            // The drawer-style markers are refreshed only on the opening tap, right after the
            // panel becomes visible.
            case R.id.rl_select_drawer_style:
            case R.id.tv_select_drawer_style:
            case R.id.iv_select_drawer_style:
                themeExpanded = playerExpanded = languageExpanded = dataUpdateExpanded = false;
                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);

                if (!drawerStyleExpanded) {
                    drawerStyleExpanded = true;
                    ll_hide_select_drawer_style.setVisibility(View.VISIBLE);
                    iv_select_drawer_style.setImageResource(R.drawable.ic_setting_white);
                    updateDrawerStyleIcons();

                } else {
                    drawerStyleExpanded = false;
                    ll_hide_select_drawer_style.setVisibility(View.GONE);
                    iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);

                }
                break;

            // Player header. It closes the other four sections and then toggles the player list,
            // redrawing the markers only when the list opens.
            case R.id.rl_select_player:
            case R.id.tv_select_player:
            case R.id.iv_selectplayer_down:
                themeExpanded = languageExpanded = drawerStyleExpanded = dataUpdateExpanded = false;
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);

                ll_hide_apptheme_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_Language_option.setVisibility(View.GONE);
                iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);
                iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);

                if (!playerExpanded) {
                    playerExpanded = true;
                    ll_hide_select_player.setVisibility(View.VISIBLE);
                    iv_selectplayer_down.setImageResource(R.drawable.ic_setting_white);
                    // vlc and mx match in any letter case. Any other stored value, default
                    // included, marks the default row. The value must not be null, because
                    // equalsIgnoreCase is called on it.
                    String player = AppPreferences.getSelectedPlayer(context);
                    if (player.equalsIgnoreCase("vlc")) {
                        iv_default.setImageResource(R.drawable.ic_download_small);
                        iv_vlc_player.setImageResource(R.drawable.ic_setting);
                        iv_mx_player.setImageResource(R.drawable.ic_download_small);

                    } else if (player.equalsIgnoreCase("mx")) {
                        iv_default.setImageResource(R.drawable.ic_download_small);
                        iv_vlc_player.setImageResource(R.drawable.ic_download_small);
                        iv_mx_player.setImageResource(R.drawable.ic_setting);

                    } else {
                        iv_default.setImageResource(R.drawable.ic_setting);
                        iv_vlc_player.setImageResource(R.drawable.ic_download_small);
                        iv_mx_player.setImageResource(R.drawable.ic_download_small);
                    }


                } else {
                    playerExpanded = false;
                    iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
                    ll_hide_select_player.setVisibility(View.GONE);

                }

                break;

            // Theme header. It closes the other four sections and then toggles the theme panel.
            case R.id.tv_theme:
            case R.id.iv_apptheme_down:
            case R.id.rl_apptheme:
                playerExpanded = languageExpanded = drawerStyleExpanded = dataUpdateExpanded = false;
                ll_hide_data_update.setVisibility(View.GONE);
                iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);
                ll_hide_Language_option.setVisibility(View.GONE);
                ll_hide_select_drawer_style.setVisibility(View.GONE);
                ll_hide_select_player.setVisibility(View.GONE);
                iv_langauge_down.setImageResource(R.drawable.ic_dialog_close_light);
                iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);
                iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);

                if (!themeExpanded) {
                    themeExpanded = true;
                    ll_hide_apptheme_option.setVisibility(View.VISIBLE);
                    iv_apptheme_down.setImageResource(R.drawable.ic_setting_white);
                    // Ticks are worked out only when the panel opens, so they show the theme
                    // stored at that moment.
                    updateThemeTicks();


                } else {
                    themeExpanded = false;
                    ll_hide_apptheme_option.setVisibility(View.GONE);
                    iv_apptheme_down.setImageResource(R.drawable.ic_dialog_close_light);

                }
                break;

            case R.id.iv_back:
                Intent dashboardIntent = new Intent(this, NewDashboardActivity.class);
                startActivity(dashboardIntent);
                // Finishing here means this settings screen is not left beneath the dashboard that
                // was just started.
                finish();
                break;

        }
    }
    /**
     * Focus effect for one row. Gaining focus stretches the stored view to 1.06 times its width
     * over 150 ms, and losing focus brings both scaleX and scaleY back to 1.0. Each call builds a
     * new ObjectAnimator with one target value, so it animates from the property's current value
     * to that target.
     */
    private static class FocusAnimationListener implements View.OnFocusChangeListener {

        /**
         * The view that gets animated. onFocusChange ignores its own v argument and always uses
         * this one, which is why onCreate builds a separate listener for each row.
         */
        private final View view;
        Button button;
        Context context;

        public FocusAnimationListener(View view) {
            this.view = view;
        }

        @SuppressLint("ResourceType")
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus only the width grows, for example 1.0 to 1.06, which is 6 percent wider. On
            // losing focus both axes return to 1.0, which also resets any height scale set
            // elsewhere.
            if (hasFocus) {
                animateScaleX(1.06f);
            } else {
                animateScaleX(1.0f);
                animateScaleY(1.0f);
                animateAlpha(hasFocus);

            }
        }

        /**
         * Starts a fresh 150 ms animator on the view's scaleX property, from the current scale to
         * targetScale.
         */
        private void animateScaleX(float targetScale) {
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", targetScale);
            scaleXAnimator.setDuration(150); // Animation duration in milliseconds
            scaleXAnimator.start();
        }

        /**
         * Same as animateScaleX, but for the scaleY property.
         */
        private void animateScaleY(float targetScale) {
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", targetScale);
            scaleYAnimator.setDuration(150); // Animation duration in milliseconds
            scaleYAnimator.start();
        }

        // Only animates the alpha when hasFocus is true
        private void animateAlpha(boolean hasFocus) {
            if (hasFocus) {
                float alphaValue = hasFocus ? 0.6f : 0.5f;
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", alphaValue);
                alphaAnimator.setDuration(150);
                alphaAnimator.start();
            }
        }
    }
    /**
     * Shows one tick for the stored theme, compared ignoring case. orange, purple, red and black
     * mark their own row, and any other value, blue included, marks blue. The stored value must
     * not be null, because equalsIgnoreCase is called on it.
     */
    public void updateThemeTicks(){

        String themeName = AppPreferences.getAppTheme(context);

        if (themeName.equalsIgnoreCase("orange")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.VISIBLE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);

        } else if (themeName.equalsIgnoreCase("purple")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.VISIBLE);
            iv_red_tick.setVisibility(View.GONE);

        }
        else if (themeName.equalsIgnoreCase("red")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.VISIBLE);

        }
        else if (themeName.equalsIgnoreCase("black")) {
            iv_blue_tick.setVisibility(View.GONE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);
            iv_black_tick.setVisibility(View.VISIBLE);
            // Returns early, so the last line of the method cannot hide the black tick it just
            // showed.
            return;
        }
        else {
            iv_blue_tick.setVisibility(View.VISIBLE);
            iv_orange_tick.setVisibility(View.GONE);
            iv_purple_tick.setVisibility(View.GONE);
            iv_red_tick.setVisibility(View.GONE);
        }
        // Every branch except black reaches this line, so the black tick is hidden whenever
        // another theme is marked.
        iv_black_tick.setVisibility(View.GONE);
    }

    /**
     * Leaves exactly one of the seven style rows with the ic_playlist icon, and gives the rest
     * ic_download_small.
     */
    public void updateDrawerStyleIcons(){

        // Keys are compared ignoring case. arcConcave, and any key not tested below, falls to the
        // else branch and marks the concave row.
        String drawerStyle = AppPreferences.getDrawerStyle(context);

        if (drawerStyle.equalsIgnoreCase("arcConvex")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_playlist);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_download_small);

        } else if (drawerStyle.equalsIgnoreCase("full_round")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_playlist);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_download_small);
        }

        else if (drawerStyle.equalsIgnoreCase("bottom_round")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_playlist);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_download_small);

        }
        else if (drawerStyle.equalsIgnoreCase("roundedRect")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_playlist);
            iv_wave.setImageResource(R.drawable.ic_download_small);

        }
        else if (drawerStyle.equalsIgnoreCase("wave")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_playlist);

        }
        else if (drawerStyle.equalsIgnoreCase("waves_indefinite")) {
            iv_concave.setImageResource(R.drawable.ic_download_small);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_download_small);
            iv_waves_indefinite.setImageResource(R.drawable.ic_playlist);
            // Returns here so the last line of the method does not overwrite the ic_playlist just
            // set on this row.
            return;
        }
        else {
            iv_concave.setImageResource(R.drawable.ic_playlist);
            iv_convex.setImageResource(R.drawable.ic_download_small);
            iv_full_round.setImageResource(R.drawable.ic_download_small);
            iv_bottom_round.setImageResource(R.drawable.ic_download_small);
            iv_roundedrect.setImageResource(R.drawable.ic_download_small);
            iv_wave.setImageResource(R.drawable.ic_download_small);
        }
        // Every other branch reaches this line, resetting the waves_indefinite row that those
        // branches never touch.
        iv_waves_indefinite.setImageResource(R.drawable.ic_download_small);
    }

    /**
     * Hides the drawer-style panel and resets its flag and arrow together, so the next header tap
     * opens it again. Called after each drawer-style choice.
     */
    public void collapseDrawerStyle(){
        drawerStyleExpanded = false;
        ll_hide_select_drawer_style.setVisibility(View.GONE);
        iv_select_drawer_style.setImageResource(R.drawable.ic_dialog_close_light);
    }
    /**
     * Does the same for the player list and is called after each player choice. Order within the
     * method does not matter, since it only sets view and flag state.
     */
    public void collapseSelectPlayer(){
        ll_hide_select_player.setVisibility(View.GONE);
        playerExpanded = false;
        iv_selectplayer_down.setImageResource(R.drawable.ic_dialog_close_light);
    }

    /**
     * Does the same for the data update panel, and runs before each shift value is saved.
     */
    public void collapseDataUpdate(){
        dataUpdateExpanded = false;
        ll_hide_data_update.setVisibility(View.GONE);
        iv_data_update.setImageResource(R.drawable.ic_dialog_close_light);
    }

    /**
     * Marks the row matching the stored shift, from 0 to 6, with ic_setting and gives the other
     * six rows ic_download_small. For example, a stored 3 marks iv_three only.
     */
    private void updateDataLoadingIcons() {
        // For example, a stored 6 gives iv_six ic_setting on the next line, and case 6 then gives
        // the other six rows ic_download_small. A value outside 0 to 6 still gives iv_six
        // ic_download_small on the next line before the switch runs.
        int shift = AppPreferences.getAutoDataLoadingShift(context);
        iv_six.setImageResource(shift == 6 ? R.drawable.ic_setting : R.drawable.ic_download_small);

        switch (shift) {
            case 0:
                iv_zero.setImageResource(R.drawable.ic_setting);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            case 1:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_setting);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            case 2:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_setting);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            case 3:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_setting);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            case 4:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_setting);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            case 5:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_setting);
                break;
            case 6:
                iv_zero.setImageResource(R.drawable.ic_download_small);
                iv_one.setImageResource(R.drawable.ic_download_small);
                iv_two.setImageResource(R.drawable.ic_download_small);
                iv_three.setImageResource(R.drawable.ic_download_small);
                iv_four.setImageResource(R.drawable.ic_download_small);
                iv_five.setImageResource(R.drawable.ic_download_small);
                break;
            default:
                // Any other value leaves the icons unchanged
                break;
        }

    }



}
