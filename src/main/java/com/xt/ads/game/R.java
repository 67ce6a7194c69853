package com.xt.ads.game;

public final class R
{
}
