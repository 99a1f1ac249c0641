/*
 * Serves three unrelated callbacks from one object whose three constructor slots are cast
 * differently by each method, so an instance only works for the callback whose types it was built
 * with; a mismatch throws ClassCastException when that callback fires. As an image-load callback
 * it passes a finished bitmap to a weakly held ImageView and reports the result to an optional
 * further listener. As an AdMob native-ad listener it inflates and fills a layout for the ad and
 * reports either that view or a failure to the holder's listener. As a task Continuation it turns
 * earlier token and ID tasks into a task holding an opened HttpURLConnection or a
 * FirebaseRemoteConfigClientException.
 */
package app.dispatch6

import adapters.AdLoadError
import adapters.AdLoadInfo
import admob.AdmobNativeAd
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.internal.ads.zzbxq
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import common.PaidEventDispatcher
import common.TextJoin
import images.CachedImage
import installations.TokenResult
import logging.AdLog
import logutil.LogConcat
import textcheck.TextChecks
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class AdLoadHelper(
    val viewRef: Any?,
    val bitmapHolder: Any?,
    val listener: Any?
) : com.my.target.a_2.b_2, Continuation<Any?, Any>, NativeAd.OnNativeAdLoadedListener {
    /**
     * The flag z is not read. The bitmap goes to a_2.e only while the lookup in a_2.e still
     * returns this exact CachedImage for the view (reference equality), so a view since paired
     * with another image is left untouched; a matching entry is removed even when the bitmap is
     * null.
     */
    override fun a(z: Boolean) {
        val imageView = (viewRef as WeakReference<*>).get() as ImageView?
        val imageData = bitmapHolder as CachedImage
        if (imageView != null) {
            val pending = com.my.target.a_2.e
            if (imageData === pending[imageView]) {
                pending.remove(imageView)
                val bitmap: Bitmap? = imageData.getBitmap()
                if (bitmap != null) {
                    com.my.target.a_2.e(imageView, bitmap)
                }
            }
        }
        // The chained listener is called even when the ImageView was collected or did not match,
        // and gets true only if the CachedImage has a bitmap at this point.
        val callback = listener as com.my.target.a_2.b_2?
        callback?.a(imageData.getBitmap() != null)
    }

    /**
     * In this role viewRef must be an AdmobNativeAd, bitmapHolder a Context and listener an
     * Activity. The ad is stored on the holder first, and holder.nativeAd is what is read back
     * below and later given the paid-event listener.
     */
    override fun onNativeAdLoaded(ad: NativeAd) {
        val holder = viewRef as AdmobNativeAd
        val context = bitmapHolder as Context
        val activity: Context = listener as Activity
        holder.nativeAd = ad as zzbxq
        val log = AdLog.getInstance()
        LogConcat.appendAndLog(StringBuilder(), holder.tag, ":onNativeAdLoaded", log)
        val layoutId = holder.layoutId
        val admobAd = holder.nativeAd
        // Building the view is synchronized on the holder. The block yields the outer layout on
        // success and null when the ad is missing, when headline plus body (joined with a space)
        // is rejected by TextChecks, or when any step throws, which is logged through AdLog.
        val view: View? = synchronized(holder) {
            val applicationContext = activity.applicationContext
            try {
                val content = LayoutInflater.from(activity).inflate(layoutId, null)
                if (admobAd != null && !TextChecks.isRejected(admobAd.headline + " " + admobAd.body)) {
                    val adView = NativeAdView(applicationContext)
                    // LayoutParams(-1, -2) means MATCH_PARENT width and WRAP_CONTENT height.
                    adView.addView(content, ViewGroup.LayoutParams(-1, -2))
                    // All four ids must exist in the inflated layout, three as TextViews and one
                    // as an ImageView; a missing view or wrong type throws inside the try and ends
                    // as a null view, reported as a failure.
                    adView.headlineView = content.findViewById(2131361905)
                    adView.bodyView = content.findViewById(2131361892)
                    adView.callToActionView = content.findViewById(2131361879)
                    adView.iconView = content.findViewById(2131361898)
                    (adView.headlineView as TextView).text = admobAd.headline
                    (adView.bodyView as TextView).text = admobAd.body
                    (adView.callToActionView as TextView).text = admobAd.callToAction
                    val icon = admobAd.icon
                    if (icon != null) {
                        (adView.iconView as ImageView).setImageDrawable(icon.drawable)
                    } else {
                        (adView.iconView as ImageView).visibility = 8
                    }
                    adView.setNativeAd(admobAd)
                    // The filled NativeAdView is placed inside a second layout from
                    // holder.containerLayoutId, and that outer view is what the listener receives.
                    val wrapper = LayoutInflater.from(activity).inflate(holder.containerLayoutId, null)
                    (wrapper.findViewById<View>(2131361903) as LinearLayout).addView(adView)
                    return@synchronized wrapper
                }
            } catch (e: Throwable) {
                AdLog.getInstance()
                AdLog.error(e)
            }
            null
        }
        val adListener = holder.listener
        if (view != null) {
            // Success reports the Activity, the view and AdLoadInfo("AM", "NB", placementId), and
            // only then attaches the paid-event listener; failure reports the Context instead,
            // with the message holder.tag plus ":getAdView failed".
            adListener.onAdLoaded(activity, view, AdLoadInfo("AM", "NB", holder.placementId))
            holder.nativeAd?.setOnPaidEventListener(PaidEventDispatcher(3, context, holder))
        } else {
            adListener.onAdFailed(context, AdLoadError(TextJoin.join(StringBuilder(), holder.tag, ":getAdView failed")))
        }
    }

    /**
     * Both earlier tasks must already be complete, since isSuccessful and result are read
     * directly. The token task is checked first, then the ID task; each failure yields a failed
     * task wrapping that task's own exception, and a connection is opened only when both
     * succeeded.
     */
    override fun then(task: Task<Any?>): Any {
        val client = viewRef as com.google.firebase.remoteconfig.internal.d_2
        val tokenTask = bitmapHolder as Task<*>
        val resultTask: Task<HttpURLConnection>
        if (!tokenTask.isSuccessful) {
            resultTask = Tasks.forException(
                FirebaseRemoteConfigClientException(
                    "Firebase Installations failed to get installation auth token for config update listener connection.",
                    tokenTask.exception
                )
            )
        } else {
            val idTask = listener as Task<*>
            if (!idTask.isSuccessful) {
                resultTask = Tasks.forException(
                    FirebaseRemoteConfigClientException(
                        "Firebase Installations failed to get installation ID for config update listener connection.",
                        idTask.exception
                    )
                )
            } else {
                val connection: HttpURLConnection = try {
                    var url: URL?
                    try {
                        // The URL string comes from client.c applied to client.l; a
                        // MalformedURLException is only logged, leaving url null.
                        url = URL(client.c(client.l))
                    } catch (e: MalformedURLException) {
                        Log.e("FirebaseRemoteConfig", "URL is malformed")
                        url = null
                    }
                    val urlConnection = url!!.openConnection() as HttpURLConnection
                    // The token comes from the token task's TokenResult and the installation ID
                    // from the ID task's String result; client.j receives both with the connection
                    // before it is returned.
                    val token = (tokenTask.result as TokenResult).getToken()
                    client.j(urlConnection, idTask.result as String, token)
                    urlConnection
                } catch (e: IOException) {
                    return Tasks.forException<HttpURLConnection>(
                        FirebaseRemoteConfigClientException(
                            "Failed to open HTTP stream connection",
                            e
                        )
                    )
                }
                resultTask = Tasks.forResult(connection)
            }
        }
        return resultTask
    }
}
