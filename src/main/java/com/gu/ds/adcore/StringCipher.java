package com.gu.ds.adcore;

public interface StringCipher {
  String encrypt(String s, String s2);
  String decrypt(String a0, String a1);
  boolean isOversized(String s, String s2);
}
