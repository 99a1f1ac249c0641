/*
 * Builds Crashlytics ProcessDetails records: getSameUidProcesses asks ActivityManager for running
 * processes and keeps those sharing the app's UID, while createProcessInfo builds one record from
 * given values, both filling the same four builder fields.
 */
package crashlytics

import android.app.ActivityManager
import android.content.Context
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport.Session.Event.Application.ProcessDetails

object ProcessInfoUtil {

    /**
     * @return a list of other processes with the same UID as the app, which includes the app itself.
     */
    fun getSameUidProcesses(context: Context): ArrayList<ProcessDetails> {
        val myUid = context.applicationInfo.uid
        val myProcessName = context.applicationInfo.processName
        // If the service is missing or not an ActivityManager, the process list is empty rather
        // than an exception.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val runningAppProcesses = activityManager?.runningAppProcesses ?: emptyList()
        val processes = ArrayList<ProcessDetails>()

        for (processInfo in runningAppProcesses.filterNotNull()) {
            if (processInfo.uid != myUid) {
                continue
            }

            val processInfoBuilder = ProcessDetails.builder()
                .setProcessName(processInfo.processName)
                .setPid(processInfo.pid)
                .setImportance(processInfo.importance)
                .setDefaultProcess(processInfo.processName == myProcessName)
            processes.add(processInfoBuilder.build())
        }
        return processes
    }
}

/**
 * Always non-default; importance is 0 when omitted.
 */
fun createProcessInfo(processName: String, pid: Int, importance: Int = 0): ProcessDetails {
    val processInfoBuilder = ProcessDetails.builder()
        .setProcessName(processName)
        .setPid(pid)
        .setImportance(importance)
        .setDefaultProcess(false)
    return processInfoBuilder.build()
}
