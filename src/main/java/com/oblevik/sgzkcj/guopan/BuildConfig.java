package com.oblevik.sgzkcj.guopan;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
