/*
 * Reports whether any ABI listed in Build.SUPPORTED_ABIS is one of the two ARM ABIs in
 * supportedAbis.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit;

import android.os.Build;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class DeviceAbiChecker {
    @NotNull
    public static final Set<String> supportedAbis = kotlin.collections.SetsKt.setOf(new String[]{"arm64-v8a", "armeabi-v7a"});

    public static boolean isArmAbiSupported() {
        String[] SUPPORTED_ABIS = Build.SUPPORTED_ABIS;
        boolean booleanValue = false;
        if (SUPPORTED_ABIS != null) {
            int length = SUPPORTED_ABIS.length;
            int index = 0;
            // Linear scan that stops at the first match. For example, [x86_64, arm64-v8a] returns
            // true at index 1, while an empty array returns false.
            while (true) {
                if (index >= length) {
                    break;
                }
                if (!supportedAbis.contains(SUPPORTED_ABIS[index])) {
                    index++;
                } else {
                    booleanValue = true;
                    break;
                }
            }
            return booleanValue;
        }
        return false;
    }
}
