/*
 * Connects SettingActivity to its layout. The constructor looks up each view by id under the given
 * root, casts it to the field's type and stores it on the activity. For the interactive views it
 * also installs a debounced click listener that forwards the clicked view to
 * SettingActivity.onclick. Each clickable view is also kept in a private field here, and unbind
 * uses those fields to remove the listeners after clearing the activity's fields. Because every
 * listener calls the same method, onclick can only tell the views apart by the view it receives.
 */
package com.lanvanor.lagrantvsmartersplayer.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belnotro.alienstreamstvsmarterplayer.R;

/**
 * Binds the settings screen's section headers, option rows and marks, and sends clicks on the
 * headers and option rows to SettingActivity.onclick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The only link from this object back to the activity. It is held so that unbind can clear the
   * activity's fields.
   */
  private SettingActivity target;

  /**
   * Clickable views are kept here so that unbind can detach their click listeners.
   */
  private View viewIvAppthemeDown;

  private View viewIvLangaugeDown;

  private View viewRlAnimation;

  private View viewCardAnimation;

  private View viewRlApptheme;

  private View viewLlBlueTheme;

  private View viewLlPurpleTheme;

  private View viewLlRedTheme;

  private View viewLlBlackTheme;

  private View viewLlOrangeTheme;

  private View viewTvTheme;

  private View viewRlSelectDrawerStyle;

  private View viewRlLanguage;

  private View viewLlConvex;

  private View viewRlDataUpdate;

  private View viewLlConcave;

  private View viewLlFullRound;

  private View viewLlBottomRound;

  private View viewLlRoundedrect;

  private View viewLlWave;

  private View viewLlWavesIndefinite;

  private View viewLlIndianLanguage;

  private View viewLlEnglishLanguage;

  private View viewLlZero;

  private View viewLlOne;

  private View viewLlTwo;

  private View viewLlThree;

  private View viewLlFour;

  private View viewLlFive;

  private View viewLlSix;

  private View viewTvAnimation;

  private View viewTvLanguage;

  private View viewIvSelectplayerDown;

  private View viewTvSelectPlayer;

  private View viewRlSelectPlayer;

  private View viewLlDefault;

  private View viewLlVlcPlayer;

  private View viewLlMxPlayer;

  private View viewIvDataUpdate;

  private View viewIvBack;

  private View viewTvSelectDrawerStyle;

  private View viewIvSelectDrawerStyle;

  /**
   * Binds in a single pass with no rollback. If any lookup or cast throws, the fields and
   * listeners set before it stay in place, and the caller gets no binding object to unbind them
   * with.
   */
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. Each value is copied into its own
    // field right after the lookup, because the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The quoted
    // description goes into that message, naming both the field and the onclick method that depend
    // on the view.
    view = Utils.findRequiredView(source, R.id.rl_apptheme, "field 'rl_apptheme' and method 'onclick'");
    // castView checks the found view against RelativeLayout and throws if the layout declares
    // another type. A type change in the layout therefore fails here, when binding.
    target.rl_apptheme = Utils.castView(view, R.id.rl_apptheme, "field 'rl_apptheme'", RelativeLayout.class);
    // Kept so that unbind can still reach this view's listener after the activity's rl_apptheme
    // field has been set to null.
    viewRlApptheme = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that comes while an earlier one is
    // still pending on the main thread. Its flag is shared by every such listener, so a quick
    // second tap on any other bound view is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener calls the constructor's final target parameter, not this.target. Clearing
        // that field alone would therefore leave the activity reachable from the view, which is
        // why unbind detaches each listener itself.
        target.onclick(p0);
      }
    });
    // The colour rows follow the same lookup, cast, store and listen steps as rl_apptheme. The row
    // takes the click; its tick image is bound later without a listener.
    view = Utils.findRequiredView(source, R.id.ll_blue_theme, "field 'll_blue_theme' and method 'onclick'");
    target.ll_blue_theme = Utils.castView(view, R.id.ll_blue_theme, "field 'll_blue_theme'", LinearLayout.class);
    viewLlBlueTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Orange is bound between blue and purple. The order only decides which missing view is
    // reported first, because a failing lookup ends the constructor.
    view = Utils.findRequiredView(source, R.id.ll_Orange_theme, "field 'll_Orange_theme' and method 'onclick'");
    target.ll_Orange_theme = Utils.castView(view, R.id.ll_Orange_theme, "field 'll_Orange_theme'", LinearLayout.class);
    viewLlOrangeTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Purple, red and black repeat the pattern. Each keeps its own view field, which unbind uses
    // in turn.
    view = Utils.findRequiredView(source, R.id.ll_purple_theme, "field 'll_purple_theme' and method 'onclick'");
    target.ll_purple_theme = Utils.castView(view, R.id.ll_purple_theme, "field 'll_purple_theme'", LinearLayout.class);
    viewLlPurpleTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_theme, "field 'll_red_theme' and method 'onclick'");
    target.ll_red_theme = Utils.castView(view, R.id.ll_red_theme, "field 'll_red_theme'", LinearLayout.class);
    viewLlRedTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_theme, "field 'll_black_theme' and method 'onclick'");
    target.ll_black_theme = Utils.castView(view, R.id.ll_black_theme, "field 'll_black_theme'", LinearLayout.class);
    viewLlBlackTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The ticks go through findRequiredViewAsType, which looks up and casts in one call. They get
    // no listener and no view field, so unbind only has to null them on the activity.
    target.iv_blue_tick = Utils.findRequiredViewAsType(source, R.id.iv_blue_tick, "field 'iv_blue_tick'", ImageView.class);
    target.iv_orange_tick = Utils.findRequiredViewAsType(source, R.id.iv_orange_tick, "field 'iv_orange_tick'", ImageView.class);
    target.iv_purple_tick = Utils.findRequiredViewAsType(source, R.id.iv_purple_tick, "field 'iv_purple_tick'", ImageView.class);
    target.iv_red_tick = Utils.findRequiredViewAsType(source, R.id.iv_red_tick, "field 'iv_red_tick'", ImageView.class);
    target.iv_black_tick = Utils.findRequiredViewAsType(source, R.id.iv_black_tick, "field 'iv_black_tick'", ImageView.class);
    // The layout id is iv_English_language while the field is iv_english_language. The id is
    // matched exactly, so this line must change along with either name.
    target.iv_english_language = Utils.findRequiredViewAsType(source, R.id.iv_English_language, "field 'iv_english_language'", ImageView.class);
    target.iv_hindi_language = Utils.findRequiredViewAsType(source, R.id.iv_hindi_language, "field 'iv_hindi_language'", ImageView.class);
    target.iv_mx_player = Utils.findRequiredViewAsType(source, R.id.iv_mx_player, "field 'iv_mx_player'", ImageView.class);
    target.iv_vlc_player = Utils.findRequiredViewAsType(source, R.id.iv_vlc_player, "field 'iv_vlc_player'", ImageView.class);
    target.iv_default = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'iv_default'", ImageView.class);
    // The back arrow goes through the same shared onclick as every settings row, not through a
    // handler of its own.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The section header text is clickable too. tv_theme, rl_apptheme and iv_apptheme_down each
    // hand onclick a different view, so each id needs its own handling there.
    view = Utils.findRequiredView(source, R.id.tv_theme, "field 'tv_theme' and method 'onclick'");
    target.tv_theme = Utils.castView(view, R.id.tv_theme, "field 'tv_theme'", TextView.class);
    viewTvTheme = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This header is matched by rl_language and iv_langauge_down, which are bound further down
    // with their own listeners.
    view = Utils.findRequiredView(source, R.id.tv_language, "field 'tv_language' and method 'onclick'");
    target.tv_language = Utils.castView(view, R.id.tv_language, "field 'tv_language'", TextView.class);
    viewTvLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This header is matched by rl_select_drawer_style and iv_select_drawer_style. All three reach
    // onclick separately.
    view = Utils.findRequiredView(source, R.id.tv_select_drawer_style, "field 'tv_select_drawer_style' and method 'onclick'");
    target.tv_select_drawer_style = Utils.castView(view, R.id.tv_select_drawer_style, "field 'tv_select_drawer_style'", TextView.class);
    viewTvSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The title gets only a field: no click listener and no entry among the view fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // This header is matched by rl_select_player and iv_selectplayer_down, both bound below.
    view = Utils.findRequiredView(source, R.id.tv_select_player, "field 'tv_select_player' and method 'onclick'");
    target.tv_select_player = Utils.castView(view, R.id.tv_select_player, "field 'tv_select_player'", TextView.class);
    viewTvSelectPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The language row. Its listener is removed in unbind through viewRlLanguage.
    view = Utils.findRequiredView(source, R.id.rl_language, "field 'rl_language' and method 'onclick'");
    target.rl_language = Utils.castView(view, R.id.rl_language, "field 'rl_language'", RelativeLayout.class);
    viewRlLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Like the other rl_ rows, this is cast to RelativeLayout, so a different root type in the
    // layout fails the bind.
    view = Utils.findRequiredView(source, R.id.rl_select_player, "field 'rl_select_player' and method 'onclick'");
    target.rl_select_player = Utils.castView(view, R.id.rl_select_player, "field 'rl_select_player'", RelativeLayout.class);
    viewRlSelectPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_drawer_style, "field 'rl_select_drawer_style' and method 'onclick'");
    target.rl_select_drawer_style = Utils.castView(view, R.id.rl_select_drawer_style, "field 'rl_select_drawer_style'", RelativeLayout.class);
    viewRlSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Containers named ll_hide_ are bound without listeners, so only code on the activity acts on
    // them.
    target.ll_hide_select_drawer_style = Utils.findRequiredViewAsType(source, R.id.ll_hide_select_drawer_style, "field 'll_hide_select_drawer_style'", LinearLayout.class);
    // rl_data_update and iv_data_update both report to onclick. They are bound apart, with the
    // ll_zero to ll_six rows in between.
    view = Utils.findRequiredView(source, R.id.rl_data_update, "field 'rl_data_update' and method 'onclick'");
    target.rl_data_update = Utils.castView(view, R.id.rl_data_update, "field 'rl_data_update'", RelativeLayout.class);
    viewRlDataUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // ll_zero through ll_six are seven option rows, each bound the same way. Their marks, iv_zero
    // through iv_six, come after iv_data_update.
    view = Utils.findRequiredView(source, R.id.ll_zero, "field 'll_zero' and method 'onclick'");
    target.ll_zero = Utils.castView(view, R.id.ll_zero, "field 'll_zero'", LinearLayout.class);
    viewLlZero = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The remaining numbered rows each get their own view field, from viewLlOne through viewLlSix.
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'll_one' and method 'onclick'");
    target.ll_one = Utils.castView(view, R.id.ll_one, "field 'll_one'", LinearLayout.class);
    viewLlOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'll_two' and method 'onclick'");
    target.ll_two = Utils.castView(view, R.id.ll_two, "field 'll_two'", LinearLayout.class);
    viewLlTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'll_three' and method 'onclick'");
    target.ll_three = Utils.castView(view, R.id.ll_three, "field 'll_three'", LinearLayout.class);
    viewLlThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_four, "field 'll_four' and method 'onclick'");
    target.ll_four = Utils.castView(view, R.id.ll_four, "field 'll_four'", LinearLayout.class);
    viewLlFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_five, "field 'll_five' and method 'onclick'");
    target.ll_five = Utils.castView(view, R.id.ll_five, "field 'll_five'", LinearLayout.class);
    viewLlFive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_six, "field 'll_six' and method 'onclick'");
    target.ll_six = Utils.castView(view, R.id.ll_six, "field 'll_six'", LinearLayout.class);
    viewLlSix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Unlike the marks, this image is clickable. It is found with findRequiredView and castView
    // and kept in viewIvDataUpdate.
    view = Utils.findRequiredView(source, R.id.iv_data_update, "field 'iv_data_update' and method 'onclick'");
    target.iv_data_update = Utils.castView(view, R.id.iv_data_update, "field 'iv_data_update'", ImageView.class);
    viewIvDataUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The marks for the seven numbered rows have no listeners of their own.
    target.iv_zero = Utils.findRequiredViewAsType(source, R.id.iv_zero, "field 'iv_zero'", ImageView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.iv_four = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'iv_four'", ImageView.class);
    target.iv_five = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'iv_five'", ImageView.class);
    target.iv_six = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'iv_six'", ImageView.class);
    // The marks for the concave, convex, full-round and bottom-round rows are bound before the
    // rows themselves. Each lookup stands alone, so the order does not change the result when all
    // views exist.
    target.iv_concave = Utils.findRequiredViewAsType(source, R.id.iv_concave, "field 'iv_concave'", ImageView.class);
    target.iv_convex = Utils.findRequiredViewAsType(source, R.id.iv_convex, "field 'iv_convex'", ImageView.class);
    target.iv_full_round = Utils.findRequiredViewAsType(source, R.id.iv_full_round, "field 'iv_full_round'", ImageView.class);
    target.iv_bottom_round = Utils.findRequiredViewAsType(source, R.id.iv_bottom_round, "field 'iv_bottom_round'", ImageView.class);
    // ll_concave and the next three rows each get a debounced listener that forwards to onclick.
    view = Utils.findRequiredView(source, R.id.ll_concave, "field 'll_concave' and method 'onclick'");
    target.ll_concave = Utils.castView(view, R.id.ll_concave, "field 'll_concave'", LinearLayout.class);
    viewLlConcave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_convex, "field 'll_convex' and method 'onclick'");
    target.ll_convex = Utils.castView(view, R.id.ll_convex, "field 'll_convex'", LinearLayout.class);
    viewLlConvex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The full-round and bottom-round rows follow with their own view fields, which unbind clears
    // in its listener pass.
    view = Utils.findRequiredView(source, R.id.ll_full_round, "field 'll_full_round' and method 'onclick'");
    target.ll_full_round = Utils.castView(view, R.id.ll_full_round, "field 'll_full_round'", LinearLayout.class);
    viewLlFullRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_round, "field 'll_bottom_round' and method 'onclick'");
    target.ll_bottom_round = Utils.castView(view, R.id.ll_bottom_round, "field 'll_bottom_round'", LinearLayout.class);
    viewLlBottomRound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The marks for the roundedrect, wave and waves-indefinite rows, again without listeners.
    target.iv_roundedrect = Utils.findRequiredViewAsType(source, R.id.iv_roundedrect, "field 'iv_roundedrect'", ImageView.class);
    target.iv_wave = Utils.findRequiredViewAsType(source, R.id.iv_wave, "field 'iv_wave'", ImageView.class);
    target.iv_waves_indefinite = Utils.findRequiredViewAsType(source, R.id.iv_waves_indefinite, "field 'iv_waves_indefinite'", ImageView.class);
    // The rows that go with those three marks.
    view = Utils.findRequiredView(source, R.id.ll_roundedrect, "field 'll_roundedrect' and method 'onclick'");
    target.ll_roundedrect = Utils.castView(view, R.id.ll_roundedrect, "field 'll_roundedrect'", LinearLayout.class);
    viewLlRoundedrect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wave, "field 'll_wave' and method 'onclick'");
    target.ll_wave = Utils.castView(view, R.id.ll_wave, "field 'll_wave'", LinearLayout.class);
    viewLlWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The last of that group. It is released in unbind through viewLlWavesIndefinite.
    view = Utils.findRequiredView(source, R.id.ll_waves_indefinite, "field 'll_waves_indefinite' and method 'onclick'");
    target.ll_waves_indefinite = Utils.castView(view, R.id.ll_waves_indefinite, "field 'll_waves_indefinite'", LinearLayout.class);
    viewLlWavesIndefinite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // rl_animation, tv_Animation and card_animation all forward to onclick, and each hands it a
    // different view.
    view = Utils.findRequiredView(source, R.id.rl_animation, "field 'rl_animation' and method 'onclick'");
    target.rl_animation = Utils.castView(view, R.id.rl_animation, "field 'rl_animation'", RelativeLayout.class);
    viewRlAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id and the field both keep the capital A. The matching view field is viewTvAnimation.
    view = Utils.findRequiredView(source, R.id.tv_Animation, "field 'tv_Animation' and method 'onclick'");
    target.tv_Animation = Utils.castView(view, R.id.tv_Animation, "field 'tv_Animation'", TextView.class);
    viewTvAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // card_animation is cast to the androidx CardView, so the layout must use that class or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.card_animation, "field 'card_animation' and method 'onclick'");
    target.card_animation = Utils.castView(view, R.id.card_animation, "field 'card_animation'", CardView.class);
    viewCardAnimation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // iv_animation gets a field only, with no listener.
    target.iv_animation = Utils.findRequiredViewAsType(source, R.id.iv_animation, "field 'iv_animation'", ImageView.class);
    // These four containers have no listeners. Together with ll_hide_select_drawer_style, bound
    // earlier, they make up the ll_hide_ views.
    target.ll_hide_apptheme_option = Utils.findRequiredViewAsType(source, R.id.ll_hide_apptheme_option, "field 'll_hide_apptheme_option'", LinearLayout.class);
    target.ll_hide_Language_option = Utils.findRequiredViewAsType(source, R.id.ll_hide_Language_option, "field 'll_hide_Language_option'", LinearLayout.class);
    target.ll_hide_select_player = Utils.findRequiredViewAsType(source, R.id.ll_hide_select_player, "field 'll_hide_select_player'", LinearLayout.class);
    target.ll_hide_data_update = Utils.findRequiredViewAsType(source, R.id.ll_hide_data_update, "field 'll_hide_data_update'", LinearLayout.class);
    // The arrow images are clickable in their own right, separate from their rows and header
    // texts.
    view = Utils.findRequiredView(source, R.id.iv_selectplayer_down, "field 'iv_selectplayer_down' and method 'onclick'");
    target.iv_selectplayer_down = Utils.castView(view, R.id.iv_selectplayer_down, "field 'iv_selectplayer_down'", ImageView.class);
    viewIvSelectplayerDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The id, the field and viewIvLangaugeDown all share one spelling, which must match the
    // layout's id letter for letter.
    view = Utils.findRequiredView(source, R.id.iv_langauge_down, "field 'iv_langauge_down' and method 'onclick'");
    target.iv_langauge_down = Utils.castView(view, R.id.iv_langauge_down, "field 'iv_langauge_down'", ImageView.class);
    viewIvLangaugeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The theme arrow is bound last of its section, after rl_apptheme and tv_theme.
    view = Utils.findRequiredView(source, R.id.iv_apptheme_down, "field 'iv_apptheme_down' and method 'onclick'");
    target.iv_apptheme_down = Utils.castView(view, R.id.iv_apptheme_down, "field 'iv_apptheme_down'", ImageView.class);
    viewIvAppthemeDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The drawer-style arrow completes the three views, with tv_select_drawer_style and
    // rl_select_drawer_style, that feed onclick for that section.
    view = Utils.findRequiredView(source, R.id.iv_select_drawer_style, "field 'iv_select_drawer_style' and method 'onclick'");
    target.iv_select_drawer_style = Utils.castView(view, R.id.iv_select_drawer_style, "field 'iv_select_drawer_style'", ImageView.class);
    viewIvSelectDrawerStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The two language rows. Their marks, iv_english_language and iv_hindi_language, were bound
    // near the top with the colour ticks.
    view = Utils.findRequiredView(source, R.id.ll_English_language, "field 'll_English_language' and method 'onclick'");
    target.ll_English_language = Utils.castView(view, R.id.ll_English_language, "field 'll_English_language'", LinearLayout.class);
    viewLlEnglishLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // This row's id and field are ll_indian_language, while its mark is iv_hindi_language. The
    // binding pairs them only by these literal ids.
    view = Utils.findRequiredView(source, R.id.ll_indian_language, "field 'll_indian_language' and method 'onclick'");
    target.ll_indian_language = Utils.castView(view, R.id.ll_indian_language, "field 'll_indian_language'", LinearLayout.class);
    viewLlIndianLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The three player rows forward to onclick. Their marks, iv_default, iv_vlc_player and
    // iv_mx_player, were bound earlier without listeners.
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'll_default' and method 'onclick'");
    target.ll_default = Utils.castView(view, R.id.ll_default, "field 'll_default'", LinearLayout.class);
    viewLlDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_vlc_player, "field 'll_vlc_player' and method 'onclick'");
    target.ll_vlc_player = Utils.castView(view, R.id.ll_vlc_player, "field 'll_vlc_player'", LinearLayout.class);
    viewLlVlcPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The last lookup. If it fails, everything bound above stays attached to the activity.
    view = Utils.findRequiredView(source, R.id.ll_mx_player, "field 'll_mx_player' and method 'onclick'");
    target.ll_mx_player = Utils.castView(view, R.id.ll_mx_player, "field 'll_mx_player'", LinearLayout.class);
    viewLlMxPlayer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes. First the bound fields on the activity are set to null,
   * then each clickable view loses its listener and the view fields here are cleared.
   */
  @Override
  public void unbind() {
    // Copied to a local so that the field can be cleared before the activity's views are.
    SettingActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a second call fails fast even if a later step here threw.
    this.target = null;

    // After these assignments, code on the activity that reads a bound field gets null. It must
    // not use these views once unbind has run.
    target.rl_apptheme = null;
    target.ll_blue_theme = null;
    target.ll_Orange_theme = null;
    target.ll_purple_theme = null;
    target.ll_red_theme = null;
    target.ll_black_theme = null;
    target.iv_blue_tick = null;
    target.iv_orange_tick = null;
    target.iv_purple_tick = null;
    target.iv_red_tick = null;
    target.iv_black_tick = null;
    target.iv_english_language = null;
    target.iv_hindi_language = null;
    target.iv_mx_player = null;
    target.iv_vlc_player = null;
    target.iv_default = null;
    target.iv_back = null;
    target.tv_theme = null;
    target.tv_language = null;
    target.tv_select_drawer_style = null;
    target.tv_title = null;
    target.tv_select_player = null;
    target.rl_language = null;
    target.rl_select_player = null;
    target.rl_select_drawer_style = null;
    target.ll_hide_select_drawer_style = null;
    target.rl_data_update = null;
    target.ll_zero = null;
    target.ll_one = null;
    target.ll_two = null;
    target.ll_three = null;
    target.ll_four = null;
    target.ll_five = null;
    target.ll_six = null;
    target.iv_data_update = null;
    target.iv_zero = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.iv_four = null;
    target.iv_five = null;
    target.iv_six = null;
    target.iv_concave = null;
    target.iv_convex = null;
    target.iv_full_round = null;
    target.iv_bottom_round = null;
    target.ll_concave = null;
    target.ll_convex = null;
    target.ll_full_round = null;
    target.ll_bottom_round = null;
    target.iv_roundedrect = null;
    target.iv_wave = null;
    target.iv_waves_indefinite = null;
    target.ll_roundedrect = null;
    target.ll_wave = null;
    target.ll_waves_indefinite = null;
    target.rl_animation = null;
    target.tv_Animation = null;
    target.card_animation = null;
    target.iv_animation = null;
    target.ll_hide_apptheme_option = null;
    target.ll_hide_Language_option = null;
    target.ll_hide_select_player = null;
    target.ll_hide_data_update = null;
    target.iv_selectplayer_down = null;
    target.iv_langauge_down = null;
    target.iv_apptheme_down = null;
    target.iv_select_drawer_style = null;
    target.ll_English_language = null;
    target.ll_indian_language = null;
    target.ll_default = null;
    target.ll_vlc_player = null;
    target.ll_mx_player = null;

    // Each listener holds a final reference to the activity. Removing the listeners stops the
    // views from keeping it reachable.
    viewIvAppthemeDown.setOnClickListener(null);
    // With its listener gone, this view no longer refers to the activity. Nulling the field then
    // lets this binding drop the view as well.
    viewIvAppthemeDown = null;
    // The remaining views follow the same two steps. Each is handled on its own, so their order
    // does not matter.
    viewIvLangaugeDown.setOnClickListener(null);
    viewIvLangaugeDown = null;
    viewRlAnimation.setOnClickListener(null);
    viewRlAnimation = null;
    viewCardAnimation.setOnClickListener(null);
    viewCardAnimation = null;
    viewRlApptheme.setOnClickListener(null);
    viewRlApptheme = null;
    viewLlBlueTheme.setOnClickListener(null);
    viewLlBlueTheme = null;
    viewLlPurpleTheme.setOnClickListener(null);
    viewLlPurpleTheme = null;
    viewLlRedTheme.setOnClickListener(null);
    viewLlRedTheme = null;
    viewLlBlackTheme.setOnClickListener(null);
    viewLlBlackTheme = null;
    viewLlOrangeTheme.setOnClickListener(null);
    viewLlOrangeTheme = null;
    viewTvTheme.setOnClickListener(null);
    viewTvTheme = null;
    viewRlSelectDrawerStyle.setOnClickListener(null);
    viewRlSelectDrawerStyle = null;
    viewRlLanguage.setOnClickListener(null);
    viewRlLanguage = null;
    viewLlConvex.setOnClickListener(null);
    viewLlConvex = null;
    viewRlDataUpdate.setOnClickListener(null);
    viewRlDataUpdate = null;
    viewLlConcave.setOnClickListener(null);
    viewLlConcave = null;
    viewLlFullRound.setOnClickListener(null);
    viewLlFullRound = null;
    viewLlBottomRound.setOnClickListener(null);
    viewLlBottomRound = null;
    viewLlRoundedrect.setOnClickListener(null);
    viewLlRoundedrect = null;
    viewLlWave.setOnClickListener(null);
    viewLlWave = null;
    viewLlWavesIndefinite.setOnClickListener(null);
    viewLlWavesIndefinite = null;
    viewLlIndianLanguage.setOnClickListener(null);
    viewLlIndianLanguage = null;
    viewLlEnglishLanguage.setOnClickListener(null);
    viewLlEnglishLanguage = null;
    viewLlZero.setOnClickListener(null);
    viewLlZero = null;
    viewLlOne.setOnClickListener(null);
    viewLlOne = null;
    viewLlTwo.setOnClickListener(null);
    viewLlTwo = null;
    viewLlThree.setOnClickListener(null);
    viewLlThree = null;
    viewLlFour.setOnClickListener(null);
    viewLlFour = null;
    viewLlFive.setOnClickListener(null);
    viewLlFive = null;
    viewLlSix.setOnClickListener(null);
    viewLlSix = null;
    viewTvAnimation.setOnClickListener(null);
    viewTvAnimation = null;
    viewTvLanguage.setOnClickListener(null);
    viewTvLanguage = null;
    viewIvSelectplayerDown.setOnClickListener(null);
    viewIvSelectplayerDown = null;
    viewTvSelectPlayer.setOnClickListener(null);
    viewTvSelectPlayer = null;
    viewRlSelectPlayer.setOnClickListener(null);
    viewRlSelectPlayer = null;
    viewLlDefault.setOnClickListener(null);
    viewLlDefault = null;
    viewLlVlcPlayer.setOnClickListener(null);
    viewLlVlcPlayer = null;
    viewLlMxPlayer.setOnClickListener(null);
    viewLlMxPlayer = null;
    viewIvDataUpdate.setOnClickListener(null);
    viewIvDataUpdate = null;
    // The back arrow is released the same way as the rows.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSelectDrawerStyle.setOnClickListener(null);
    viewTvSelectDrawerStyle = null;
    // Last of the clickable views. After this line, none of the listeners set in the constructor
    // remain attached.
    viewIvSelectDrawerStyle.setOnClickListener(null);
    viewIvSelectDrawerStyle = null;
  }
}
