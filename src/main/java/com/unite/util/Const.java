/*
 * One mutable static flag, isMoveing, shared by every caller and false until something sets it.
 */
package com.unite.util;

public final class Const {
    public static boolean isMoveing;

    private Const() {
    }
}
