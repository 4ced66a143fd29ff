/*
 * Receives each ad event as a UnitAdResult; the tests collect them into a list.
 */
package com.example.mi;

public interface UniteCallBack {
    void callResult(UnitAdResult result);
}
