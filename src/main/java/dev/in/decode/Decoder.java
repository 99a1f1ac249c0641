/*
 * Loads the native itcore library once when the class initializes, records success in
 * libraryLoaded, and declares two native string lookups that depend on it.
 */
package dev.in.decode;

import android.content.res.AssetManager;

public class Decoder {

  static {
    try {
      System.loadLibrary("itcore");
      libraryLoaded = true;
    } catch (Throwable e) {
      e.printStackTrace();
      libraryLoaded = false;
    }
  }

  public static boolean libraryLoaded;
  public static native String getAllJsonNative(AssetManager assetManager, String countryCode);
  public static native String decodeStringServer(String key);
}
