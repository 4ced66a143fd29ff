package com.gu.ds.adcore;

public final class AdConstants {
    public static final boolean debugEnabled = false;

    public static final String adPackageName = "com.example.vivo_4200_csj_qq_a_x";
    public static final String buildType = "release";
}
