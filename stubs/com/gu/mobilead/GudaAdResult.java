package com.gu.mobilead;

/** Stand-in for the Guda SDK's ad results. */
public enum GudaAdResult {
    OPEN, CLOSE, CLICK, REWARD, ERROR, SHIELD, TIMEOUTAD
}
