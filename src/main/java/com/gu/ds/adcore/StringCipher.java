package com.gu.ds.adcore;

public interface StringCipher {
  String encrypt(String input, String key);
  String decrypt(String input, String key);
  boolean isOversized(String input, String key);
}
