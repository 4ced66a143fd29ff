/*
 * The events that a UniteCallBack receives; tests compare lists of them in arrival order.
 */
package com.example.mi;

public enum UnitAdResult {
    OPEN, CLOSE, CLICK, REWARD, ERROR, SHIELD, TIME_OUT
}
