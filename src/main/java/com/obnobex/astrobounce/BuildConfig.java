package com.obnobex.astrobounce;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
