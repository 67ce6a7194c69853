package com.xt.ads.game;

/**
 * Generated style resource ids. The values must match the packaged resources.
 */
public final class R$style
{
  public static final int AppBaseTheme = 2131165184;
  public static final int AppTheme = 2131165185;
  public static final int my_dialog = 2131165187;
  public static final int processDialog = 2131165186;
}
