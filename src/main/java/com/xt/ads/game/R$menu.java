package com.xt.ads.game;

/**
 * Generated menu resource id. The value must match the packaged resources.
 */
public final class R$menu
{
  public static final int main = 2131427328;
}
