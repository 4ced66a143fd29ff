package com.gu.ds.adcore;

public final class DelegatingCipher implements StringCipher {
  private StringCipher delegate;
  private DelegatingCipher(String s) {
    try {
      delegate = (StringCipher) Class.forName(s).newInstance();
    } catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(s);
    } catch (InstantiationException e) {
			throw new IllegalArgumentException(e.getMessage());
    } catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage());
    }
  }
  @Override
  public final String encrypt(String s, String s2) { StringCipher c = delegate; if (c == null) return s; return c.encrypt(s, s2); }
  @Override
  public final String decrypt(String s, String s2) { StringCipher c = delegate; if (c == null) return s; return c.decrypt(s, s2); }
  @Override
  public final boolean isOversized(String s, String s2) { StringCipher c = delegate; return c != null && c.isOversized(s, s2); }
}
