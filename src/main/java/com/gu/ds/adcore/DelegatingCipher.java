package com.gu.ds.adcore;

public final class DelegatingCipher implements StringCipher {
  private StringCipher delegate;
  private DelegatingCipher(String className) {
    try {
      delegate = (StringCipher) Class.forName(className).newInstance();
    } catch (ClassNotFoundException e) {
			throw new IllegalArgumentException(className);
    } catch (InstantiationException e) {
			throw new IllegalArgumentException(e.getMessage());
    } catch (IllegalAccessException e) {
			throw new IllegalArgumentException(e.getMessage());
    }
  }
  @Override
  public final String encrypt(String input, String key) { if (delegate == null) return input; return delegate.encrypt(input, key); }
  @Override
  public final String decrypt(String input, String key) { if (delegate == null) return input; return delegate.decrypt(input, key); }
  @Override
  public final boolean isOversized(String input, String key) { return delegate != null && delegate.isOversized(input, key); }
}
