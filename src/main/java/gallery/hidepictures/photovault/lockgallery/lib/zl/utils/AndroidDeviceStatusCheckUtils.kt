/*
 * Checks device connectivity by pairing the platform's network-available flag with a shell ping of
 * one host, and can repeat that check in a loop. getDeviceStatus asks NetworkUtils first and runs
 * pingHost only when connected. pingHost runs the ping binary on the IO dispatcher, reads its
 * merged output line by line and takes the reply time from each "time=" field. startMonitoring
 * repeats getDeviceStatus until its scope is cancelled, passing each result to the callback on the
 * main thread.
 */
package gallery.hidepictures.photovault.lockgallery.lib.zl.utils

import android.content.Context
import com.camerasideas.baseutils.utils.NetworkUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object AndroidDeviceStatusCheckUtils {

    private suspend fun pingHost(count: Int, timeoutSeconds: Int, host: String): PingResult = withContext(Dispatchers.IO) {
        // isAvailable, avgTimeMs and strBuilder are shared by both tryRun attempts, so a second
        // attempt appends its output after the first one's.
        var isAvailable = false
        var avgTimeMs: Long? = null
        val strBuilder = StringBuilder()
        
        val pingCmdAbs = listOf(
            "/system/bin/ping", "-c", count.toString(), "-W", timeoutSeconds.toString(), host
        )
        
        val pingCmdRel = listOf(
            "ping", "-c", count.toString(), "-W", timeoutSeconds.toString(), host
        )

        fun tryRun(cmd: List<String>) {
             var process: Process? = null
             var reader: BufferedReader? = null
             try {
                process = ProcessBuilder(cmd)
                    .redirectErrorStream(true)
                    .start()

                reader = BufferedReader(InputStreamReader(process.inputStream))
                var line: String? = reader.readLine()
                while (line != null) {
                    strBuilder.append(line).append('\n')
                    
                    // Android ping output: 64 bytes from ...: icmp_seq=1 ttl=54 time=5.6 ms
                    if (line.contains("time=")) {
                        val timeIndex = line.indexOf("time=")
                        if (timeIndex >= 0) {
                            val after = line.substring(timeIndex + "time=".length)
                            // For "time=5.6 ms" the split yields "5.6" first; for "time=12ms" it
                            // yields "12" and then an empty piece, which is skipped.
                            val msStr = after.split(Regex("\\s+|ms")).firstOrNull { it.isNotBlank() }
                                ?.replace("ms", "")
                            val ms = msStr?.toDoubleOrNull()
                            if (ms != null) {
                                isAvailable = true
                                // Each parsed reply overwrites this, so it ends up holding the
                                // last reply's time, truncated: 5.6 becomes 5.
                                avgTimeMs = ms.toLong()
                            }
                        }
                    }
                    line = reader.readLine()
                }
                process.waitFor()
            } catch (t: Throwable) {
                // If the process fails to start, the output begins with "error: ", which the
                // fallback check below looks for.
                strBuilder.append("error: ").append(t.message)
            } finally {
                runCatching { reader?.close() }
                process?.destroy()
            }
        }

        tryRun(pingCmdAbs)
        // Fall back to the ping found on PATH when the absolute path produced no output or failed to start
        if (!isAvailable && (strBuilder.isEmpty() || strBuilder.startsWith("error: "))) {
             tryRun(pingCmdRel)
        }
        
        PingResult(isAvailable, avgTimeMs, strBuilder.toString())
    }
    
    /**
     * Reads whether a network is connected, and pings the host (3 packets, 2 s each) only when one
     * is; without a network the ping result is unavailable with no output.
     */
    private suspend fun getDeviceStatus(context: Context, host: String): DeviceStatus {
        val connected = NetworkUtils.isNetworkAvailable(context)
        val ping = if (connected) pingHost(3, 2, host) else PingResult(false, null, "")
        return DeviceStatus(connected, host, ping)
    }

    private suspend fun CoroutineScope.startMonitoring(
        context: Context,
        host: String,
        onResult: (DeviceStatus) -> Unit
    ) {
        while (isActive) {
            val status = getDeviceStatus(context, host)
            withContext(Dispatchers.Main) {
                onResult(status)
            }
            // Waits one minute between rounds; cancelling the scope during this delay ends the
            // loop.
            delay(60000)
        }
    }
}
