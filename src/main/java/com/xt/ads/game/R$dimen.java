package com.xt.ads.game;

/**
 * Generated dimension resource ids. The values must match the packaged resource table.
 */
public final class R$dimen
{
  public static final int activity_horizontal_margin = 2131034112;
  public static final int activity_vertical_margin = 2131034113;
}
