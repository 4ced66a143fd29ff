/*
 * Receives each KsAdResult; BaseKsAdListener wraps the caller's callback so that it can act on
 * READY_AD.
 */
package com.guks;

public interface KsAdCallBack {
    void result(KsAdResult result);
}
