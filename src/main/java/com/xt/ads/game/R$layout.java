package com.xt.ads.game;

/**
 * Generated layout resource ids. The values must match the packaged resources.
 */
public final class R$layout
{
  public static final int dialog = 2130903041;
  public static final int jifen_book_item_adapter = 2130903042;
  public static final int spread_dialog = 2130903043;
  public static final int start = 2130903044;
}
