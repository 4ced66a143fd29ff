/*
 * Each constant fixes its configKey in the constructor, and the tests' config maps use these same
 * strings, such as "back_game".
 */
package com.gu.ds.adcore;

/**
 * The kinds of ad that AdUnite requests; configKey is the key under which the config service
 * keeps that kind's config.
 */
public enum AdType {
    SPLASH("splash"), INSERT("insert"), REWARD("reward"), LOOP("loop"), BACK_GAME("back_game");

    public final String configKey;

    AdType(String configKey) {
        this.configKey = configKey;
    }
}
