package com.zalrilia.android.trunk;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Holds the custom permission that JPush message delivery is declared under.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zalrilia.android.trunk.permission.JPUSH_MESSAGE";

  }
}
