package ads.core;

/**
 * SDK version string.
 */
public final class SdkVersion {

    /**
     * Built once when the class loads, as plain decimal digits with no separators.
     */
    public static final String version = Integer.toString(5027004);
}
