package com.gu.ds.adcore;

public final class StringDecoder {
  private static final DefaultCipher cipher = new DefaultCipher();

  public static String decode(String s) {
    return cipher.decrypt(s, "gh878j");
  }
  private static boolean exceedsLimit(String s) {
    return cipher.isOversized(s, "gh878j");
  }
  private static String encode(String s) {
    return cipher.encrypt(s, "gh878j");
  }
}
