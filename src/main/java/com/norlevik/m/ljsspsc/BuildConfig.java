package com.norlevik.m.ljsspsc;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
