package com.CyraVo.org.egame;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
