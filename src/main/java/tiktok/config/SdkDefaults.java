/*
 * Holds DEFAULT_VALUE, set to 0 in the static initializer after it reads TikTokBusinessSdk.a.
 */
package tiktok.config;

import com.tiktok.TikTokBusinessSdk;

public final class SdkDefaults {
    public static final int DEFAULT_VALUE;

    static {
        int i = TikTokBusinessSdk.a;
        DEFAULT_VALUE = 0;
    }
}
