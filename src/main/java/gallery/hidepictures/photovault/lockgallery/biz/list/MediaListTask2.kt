/*
 * Runs one of four steps picked by task, casting target and extra to what that step needs. Tasks 0
 * and 1 push a position and total into a ProgressDialog. Task 2 writes count into the properties
 * dialog and highlights it. Task 3 logs every package with a MAIN activity, then records a
 * FeedBackException or RateException through CrashReporter; that exception carries the user's
 * input and the stored email.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import crash.CrashReporter
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.zl.models.FeedBackException
import gallery.hidepictures.photovault.lockgallery.zl.models.RateException
import kotlin.jvm.internal.Ref
import logging.Logger2
import np.NPFog

class MediaListTask2(
    val target: Any,
    val count: Int,
    val task: Int,
    val extra: Any
) : Runnable {

    /**
     * Builds a task 2 runner, where count is the number to show.
     */
    constructor(count: Int, target: PropertiesDialog, extra: Lazy<DialogPropertiesBinding>) : this(target, count, 2, extra) {
    }


    override fun run() {
        when (task) {
            0 -> {
                val progress = target as Ref.IntRef
                // Drawn only while the counter hasn't passed count and the dialog is showing;
                // element 7 with count 10 updates to (7, 10), while element 11 is skipped.
                if (progress.element <= count && (extra as ProgressDialog).isShowing()) {
                    extra.updateProgress(progress.element, count)
                }
            }

            1 -> {
                val dialog = (target as BaseSimpleActivity).progressDialog
                // count is the position and the list size is the total; without a progress dialog
                // nothing happens.
                if (dialog != null) {
                    dialog.updateProgress(count, (extra as ArrayList<*>).size)
                }
            }

            2 -> {
                val binding = extra as Lazy<DialogPropertiesBinding>
                // View IDs come from NPFog.d; the !! assertions throw when either view is missing.
                val containerId = NPFog.d(2124668614)
                val container = binding.value.root.findViewById<ViewGroup>(containerId)!!
                val valueId = NPFog.d(2124668671)
                container.findViewById<TextView>(valueId)!!.text = count.toString()
                val textView = binding.value.root.findViewById<ViewGroup>(containerId)!!.findViewById<View>(valueId) as TextView
                (target as PropertiesDialog).applyHighlightColor(textView)
            }

            else -> { // 3
                val context = target as Context
                var error: Throwable? = null
                // Every path here ends in a throw, so error is always set and reported below.
                try {
                    val startTime = System.currentTimeMillis()
                    var appList: List<ResolveInfo>? = null
                    try {
                        val mainIntent = Intent("android.intent.action.MAIN", null as Uri?)
                        // A failed query is only printed; appList stays null and the listing is
                        // skipped.
                        appList = context.packageManager.queryIntentActivities(mainIntent, PackageManager.MATCH_ALL)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (appList != null) {
                        // 去重
                        val set = HashSet<String>()
                        val realAppList: MutableList<ResolveInfo> = ArrayList()
                        // Keeps the first ResolveInfo per package, so a package with several MAIN
                        // activities appears once.
                        for (appInfo in appList) {
                            val packageName = appInfo.activityInfo.packageName
                            if (set.add(packageName)) {
                                realAppList.add(appInfo)
                            }
                        }
                        appList = realAppList

                        // 直接获取 AppName
                        val nameList = appList.map { ri ->
                            val packageName = ri.activityInfo.packageName
                            val appContext = App.getAppContext()
                            val pm = appContext.packageManager
                            // A missing package makes this throw, which skips the report below and
                            // sends that exception to CrashReporter instead.
                            val packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA)
                            val applicationInfo = packageInfo.applicationInfo
                            // Entries read "package==label"; a null applicationInfo yields the
                            // label "null".
                            val appName = applicationInfo?.loadLabel(pm)
                            "$packageName==$appName"
                        }
                        Logger2.log(App.getAppContext(), "appList==>$nameList")
                    }
                    // costTime spans the query and the label lookups.
                    val costTime = System.currentTimeMillis() - startTime
                    Logger2.log(App.getAppContext(), "recordAllAppList time=$costTime")

                    // upload feedback/rate info
                    val emailAddress = MediaDatabase.getInstance(context).emailAddress
                    val inputString = extra as String
                    // count 2 gives RateException; 1 and every other value give FeedBackException.
                    when (count) {
                        1 -> throw FeedBackException("upload feedback info,input:$inputString,emailAddress:$emailAddress")
                        2 -> throw RateException("upload rate info,input:$inputString,emailAddress:$emailAddress")
                        else -> throw FeedBackException("upload feedback info,input:$inputString,emailAddress:$emailAddress")
                    }
                } catch (e: Throwable) {
                    error = e
                }

                if (error != null) {
                    val throwable: Throwable = error
                    // Normally this is the report thrown above rather than a failure of the
                    // listing.
                    CrashReporter.getInstance().recordException(throwable)
                }
            }
        }

    }
}
