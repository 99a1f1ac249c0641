/*
 * Two mutable static settings: an app type defaulting to GALLERY2 and a flag that is off by
 * default.
 */
package messaging2;

import com.ga.editor.basecommon.AppType;

public final class FixRangeFlags {
    public static AppType appType = AppType.GALLERY2;
    public static boolean enabled = false;
}
