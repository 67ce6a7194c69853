package com.xt.ads.game;

/**
 * Generated view ids for findViewById. The values must match the packaged layouts.
 */
public final class R$id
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
