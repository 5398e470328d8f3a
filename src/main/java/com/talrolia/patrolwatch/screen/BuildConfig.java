package com.talrolia.patrolwatch.screen;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
