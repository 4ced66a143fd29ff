package com.gu.ds.adcore;

import com.gu.game.core.jni.U;

import java.io.UnsupportedEncodingException;

public final class DefaultCipher implements StringCipher {
  public static final String CHARSET = new String(new char[]{'u', 't', 'f', '-', '8'});

  @Override
  public final String encrypt(String inputStr, String pwd) {
    try {
			byte[] bt;
			pwd = U.gS(CHARSET);
			String encoding = CHARSET;
			if (inputStr == null || pwd == null) {
				return null;
			}
			if (inputStr == null || pwd == null) {
				bt = null;
			} else if (encoding != null && !encoding.isEmpty()) {
				bt = HexRc4Codec.rc4Crypt(inputStr.getBytes(encoding), pwd);
			} else {
				bt = HexRc4Codec.rc4Crypt(inputStr.getBytes(), pwd);
			}
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < bt.length; i++) {
				String s = Integer.toHexString(bt[i] & 0xFF);
				if (s.length() < 2) {
					sb.append(0);
				}
				sb.append(s);
			}
			return sb.toString();
    } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
    }
  }

  @Override
  public final String decrypt(String inputStr, String pwd) {
    try {
			byte[] bt;
			pwd = U.gS(CHARSET);
			String encoding = CHARSET;
			if (inputStr == null || pwd == null) {
				return null;
			}
			bt = HexRc4Codec.rc4Crypt(HexRc4Codec.fromHex(inputStr), pwd);
			return new String(bt, encoding);
    } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
    }
  }

  @Override
  public final boolean isOversized(String s, String key) { return (s.length() * 4 / 3) >= 0x7fff; }
}
