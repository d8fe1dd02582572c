package com.galdalia.flyisland.offchan;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
