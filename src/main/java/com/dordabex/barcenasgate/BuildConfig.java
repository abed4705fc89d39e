package com.dordabex.barcenasgate;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
