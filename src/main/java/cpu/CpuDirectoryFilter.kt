package cpu

import java.io.File
import java.io.FileFilter

/**
 * Accepts the per-core entries of /sys/devices/system/cpu/ ("cpu0", "cpu1", ...): the name is
 * "cpu" followed by digits only, so "cpufreq" and "cpuidle" are left out. PictureStoryWorker counts
 * the accepted entries to size its story threads.
 */
class CpuDirectoryFilter : FileFilter {
    override fun accept(pathname: File): Boolean {
        val name = pathname.name
        return name.length > 3 && name.startsWith("cpu") && name.substring(3).all { it in '0'..'9' }
    }
}
