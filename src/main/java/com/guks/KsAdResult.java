/*
 * Results of the KS path; READY_AD also makes BaseKsAdListener show the ad.
 */
package com.guks;

public enum KsAdResult {
    ERROR, READY_AD, SHIELD, REWARD, OPEN, CLOSE, CLICK
}
