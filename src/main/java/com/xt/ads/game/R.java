package com.xt.ads.game;

public final class R
{
  /**
   * Generated dimension resource ids. The values must match the packaged resource table.
   */
  public static final class dimen
  {
    public static final int activity_horizontal_margin = 2131034112;
    public static final int activity_vertical_margin = 2131034113;
  }

  /**
   * Generated drawable resource ids. The values must match the packaged resource table. Change the
   * resources and regenerate; do not edit these numbers by hand.
   */
  public static final class drawable
  {
    public static final int banner_ad_dialog_bggameexcellent = 2130837506;
    public static final int banner_ad_item_bggameexcellent = 2130837507;
    public static final int bg1 = 2130837508;
    public static final int bg2 = 2130837509;
    public static final int btn_cancel = 2130837510;
    public static final int btn_exit = 2130837511;
    public static final int btn_more_clickgameexcellent = 2130837512;
    public static final int btn_moregameexcellent = 2130837513;
    public static final int btn_no_clickgameexcellent = 2130837514;
    public static final int btn_nogameexcellent = 2130837515;
    public static final int btn_rate = 2130837516;
    public static final int btn_yes_clickgameexcellent = 2130837517;
    public static final int btn_yesgameexcellent = 2130837518;
    public static final int common_button_exitcancel = 2130837519;
    public static final int common_button_exitmore = 2130837520;
    public static final int common_button_exityes = 2130837521;
    public static final int common_button_free = 2130837522;
    public static final int common_more_arrowgameexcellent = 2130837523;
    public static final int common_more_backgroundgameexcellent = 2130837524;
    public static final int common_more_defaultgameexcellent = 2130837525;
    public static final int common_more_freegameexcellent = 2130837526;
    public static final int common_more_titlegameexcellent = 2130837527;
    public static final int dialog_freegameexcellent = 2130837552;
    public static final int dialog_hotgameexcellent = 2130837553;
    public static final int dialog_newgameexcellent = 2130837554;
    public static final int dm_arrowsgameexcellent = 2130837555;
    public static final int dm_featured_gamegameexcellent = 2130837556;
    public static final int exit1 = 2130837557;
    public static final int exit2 = 2130837558;
    public static final int exitgamegameexcellent = 2130837559;
    public static final int framegameexcellent = 2130837562;
    public static final int free_clickgameexcellent = 2130837563;
    public static final int freegameexcellent = 2130837564;
    public static final int ic_launcher = 2130837565;
    public static final int ic_launchergameexcellent = 2130837566;
    public static final int icon_photo_banner_close2 = 2130837571;
    public static final int jifen_rc_item_exit = 2130837572;
    public static final int more_bg = 2130837573;
    public static final int more_title = 2130837574;
    public static final int moreapp_bg = 2130837575;
    public static final int moreapp_buttom = 2130837576;
    public static final int moreapp_item = 2130837577;
    public static final int p5 = 2130837578;
    public static final int rate1 = 2130837582;
    public static final int rate2 = 2130837583;
    public static final int rate3_h = 2130837584;
    public static final int rate4_h = 2130837585;
    public static final int rate4star = 2130837586;
    public static final int rate5star = 2130837587;
    public static final int share1 = 2130837588;
    public static final int share2 = 2130837589;
    public static final int text = 2130837602;
    public static final int vpi__tab_indicator = 2130837603;
    public static final int vpi__tab_selected_focused_hologameexcellent = 2130837604;
    public static final int vpi__tab_selected_hologameexcellent = 2130837605;
    public static final int vpi__tab_selected_pressed_hologameexcellent = 2130837606;
    public static final int vpi__tab_unselected_focused_hologameexcellent = 2130837607;
    public static final int vpi__tab_unselected_hologameexcellent = 2130837608;
    public static final int vpi__tab_unselected_pressed_hologameexcellent = 2130837609;
    public static final int xtad = 2130837610;
  }

  /**
   * Generated view ids for findViewById. The values must match the packaged layouts.
   */
  public static final class id
  {
    public static final int action_settings = 2131296278;
    public static final int appname = 2131296275;
    public static final int button1 = 2131296272;
    public static final int button3 = 2131296268;
    public static final int button4 = 2131296270;
    public static final int content = 2131296276;
    public static final int dialoglayout = 2131296265;
    public static final int gridview = 2131296266;
    public static final int iv_Close = 2131296277;
    public static final int rate_bg = 2131296267;
    public static final int ratestar = 2131296274;
    public static final int sItemIcon = 2131296273;
    public static final int srlayout = 2131296269;
    public static final int textView1 = 2131296271;
  }

  /**
   * Generated layout resource ids. The values must match the packaged resources.
   */
  public static final class layout
  {
    public static final int dialog = 2130903041;
    public static final int jifen_book_item_adapter = 2130903042;
    public static final int spread_dialog = 2130903043;
    public static final int start = 2130903044;
  }

  /**
   * Generated menu resource id. The value must match the packaged resources.
   */
  public static final class menu
  {
    public static final int main = 2131427328;
  }

  /**
   * Generated string resource ids. The values must match the packaged resources.
   */
  public static final class string
  {
    public static final int action_settings = 2131099650;
    public static final int app_name = 2131099648;
    public static final int hello_world = 2131099649;
  }

  /**
   * Generated style resource ids. The values must match the packaged resources.
   */
  public static final class style
  {
    public static final int AppBaseTheme = 2131165184;
    public static final int AppTheme = 2131165185;
    public static final int my_dialog = 2131165187;
    public static final int processDialog = 2131165186;
  }
}
