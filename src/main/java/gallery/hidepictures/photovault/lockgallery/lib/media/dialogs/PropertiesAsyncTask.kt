/*
 * Runnable that does one of three jobs, chosen by kind. Kind 0 writes a file count into the
 * properties dialog's count row. Kind 1 lists the packages returned for a main-intent query, logs
 * them with their labels, reads the stored email address and records a feedback or rating message
 * through the crash reporter. Every other kind clicks an item in a list view. target and payload
 * are stored as Any and cast by each branch, so they must match the kind.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.deferred.MediaDatabase
import app.util4.ListViewHolder
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.zl.models.FeedBackException
import gallery.hidepictures.photovault.lockgallery.zl.models.RateException
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import java.util.ArrayList
import java.util.HashSet

class PropertiesAsyncTask : Runnable {
    val kind: Int
    val code: Int
    val target: Any
    val payload: Any;

    /**
     * Creates the kind 0 task. code is the count to show and payload is the dialog's lazy binding.
     */
    constructor(code: Int, target: PropertiesDialog, payload: Lazy<DialogPropertiesBinding>) {
        kind = 0;
        this.code = code;
        this.target = target
        this.payload = payload;
    }

    /**
     * General constructor. Kind 1 expects a Context target and a String payload; other non-zero
     * kinds expect a ListViewHolder target and a View payload.
     */
    constructor(target: Any, code: Int, kind: Int, payload: Any) {
        this.kind = kind
        this.target = target
        this.code = code
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val lazyBinding = payload as Lazy<DialogPropertiesBinding>
                // The count row is looked up again after its text is set so that the highlight
                // colour can be applied to the same value view.
                lazyBinding.value.root.requireViewById<ViewGroup>(R.id.properties_files_count)
                        .requireViewById<TextView>(R.id.property_value).setText(code.toString())
                val valueView = lazyBinding.value.root.requireViewById<ViewGroup>(R.id.properties_files_count)
                        .findViewById<View>(R.id.property_value) as TextView
                (target as PropertiesDialog).applyHighlightColor(valueView)
            }
            1 -> {
                val ac = target as Context
                var e: Throwable? = null
                var s: String? = null;
                try {
                    val statisTime = System.currentTimeMillis()
                    // If the query throws, the stack trace is printed and appList is null, so the
                    // listing and its log are skipped but the email lookup still runs.
                    var appList = try { ac.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN, null), 0x00020000.toInt()); } catch (e_ : Exception) { e_.printStackTrace(); null; }
                    var iter: Iterator<ResolveInfo>? = null
                    if(appList != null) {
                        val packageNameSet = HashSet<String>()
                        val newAppList = ArrayList<ResolveInfo>();
                        iter = appList.iterator()
                        while (iter.hasNext()) {
                            val temp = iter.next()
                            // HashSet.add returns false for a package it has already seen, so only
                            // the first entry for each package is kept. For example, two
                            // activities from one package give a single record.
                            if (packageNameSet.add(temp.activityInfo.packageName)) {
                                newAppList.add(temp); }
                        }
                        val records = ArrayList<String>(newAppList.size);
                        iter = newAppList.iterator();
                        while(iter.hasNext()) {
                            var temp = iter.next()
                            val packageName = temp.activityInfo.packageName
                            val pm = App.AppUtils.getAppContext().packageManager;
                            // getPackageInfo throws for a package that is not found. The outer
                            // catch then stores the error, skips the email lookup and the report,
                            // and records that error instead.
                            val appInfo = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
                            val opLabel = appInfo?.loadLabel(pm);
                            // Each record has the form package==label. A null label appears as the
                            // text "null".
                            records.add(packageName.toString() + "==" + opLabel.toString());
                        }
                        LogUtils.log(App.AppUtils.getAppContext(), "appList==>" + records)
                    }
                    val aspectTime: Long = System.currentTimeMillis() - statisTime;
                    LogUtils.log(App.AppUtils.getAppContext(), "recordAllAppList time=" + aspectTime);

                    val emailEntry = MediaDatabase.getInstance(ac)
                    val emailAddress = emailEntry.emailAddress;
                    s = emailAddress;
                } catch (e_ : Throwable) { e = e_; };

                // The message is built only when gathering succeeded. It is thrown and caught at
                // once so that recordException receives it as a Throwable. Code 2 builds a
                // RateException; 1 and any other code build a FeedBackException. For example, code
                // 2 with payload "great" gives "upload rate info,input:great,emailAddress:"
                // followed by the address.
                if(e == null) {
                    val params = payload as String;
                    try {
                        if(code == 1) {
                            val ea1 = FeedBackException("upload feedb" +
                                    "ack info,input:" + params + ",emailAddress:" + s);
                            throw ea1;
                        } else if(code == 2) {
                            val ea = RateException("upload rate info,input:" + params + ",emailAddress:" + s)
                            throw ea
                        } else {
                            val ea1 = FeedBackException("upload feedback info,input:" + params + ",emailAddress:" + s);
                            throw ea1;
                        }
                    } catch (e_ : Throwable) { e = e_; };
                }
                // e now holds either the gathering failure or the built message, so one exception
                // is recorded on each run.
                if(e != null) {
                    CrashReporter.getInstance().recordException(e);
                };
            }
            else -> {
                val holder = target as ListViewHolder;
                val listView = holder.listView;
                val adapter = listView.adapter
                // The click uses position code. The id comes from the adapter, or 0 when there is
                // none.
                val itemId = adapter?.getItemId(code) ?: 0L
                listView.performItemClick(null as View?, code, itemId);
                val itemView = payload as View
                // The payload view's pressed state is cleared after the click.
                itemView.isPressed = false;
            }
        }
    }
}
