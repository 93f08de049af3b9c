package com.torvirix.axiwave;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
