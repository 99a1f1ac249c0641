/*
 * Holds a fixed public array of six Chinese label strings for the debug code.
 */
package gallery.hidepictures.photovault.lockgallery.debug;

import org.jetbrains.annotations.NotNull;

public final class DebugLabelTable {

    @NotNull
    public static final String[] labels = {"功能", "广告", "UI", "多语言", "文件", "工具"};
}
