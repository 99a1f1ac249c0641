/*
 * Runs one of two jobs selected by taskType, reading target, callbackView and extra under
 * different casts in each. Type 0 starts a native ad load for an AdController on behalf of an
 * Activity, or, when flag is false, reports an error to the AdCallback passed as extra. Any other
 * type places a Bitmap into a CropView and links the view to a PhotoEditorView's crop state and
 * history. In that branch, flag decides whether a new CropItem is built first.
 */
package app.ads

import ads.AdError
import ads.click.AdCallback
import ads.loader.RequestPolicy
import app.logging.CoroutineLauncher
import com.lanbetec.photoeditor.croprotateperspective.CropState
import com.lanbetec.photoeditor.croprotateperspective.CropView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.obrobex.admob.AdmobHelper
import transform.CropItem
import android.app.Activity
import android.graphics.Bitmap
import android.view.KeyEvent

/**
 * The constructor values carry no fixed types; each branch of run casts them. A mismatch throws
 * ClassCastException before either try block is entered.
 */
class AdLoadTask(
    val flag: Boolean,
    val target: Any?,
    val callbackView: KeyEvent.Callback?,
    val extra: Any?,
    val taskType: Int
) : Runnable {
    override fun run() {
        // Only 0 selects the ad branch; every other value, negative ones included, falls to the
        // crop branch.
        when(taskType){
            0->{
                val adController = this.target as AdController
                val realActivity = this.callbackView as Activity
                if(this.flag){
                    val conf = adController.adConfig
                    val context = realActivity.applicationContext
                    try{
                        // The payload cast sits inside the try, so a non-String payload is
                        // reported through listener.onError rather than thrown.
                        val getAdId = conf.payload as String
                        // Debug mode is switched off only when both policy checks return false.
                        if(!RequestPolicy.isAdRequestAllowed(context)&&!RequestPolicy.isAllowed(context)){
                            AdmobHelper.setDebugMode(false)
                        }
                        // The id is stored before the load so NativeAdLoadListener can pass it on
                        // to onViewReady.
                        adController.adId = getAdId
                        val build =
                            AdLoader.Builder(context.applicationContext, getAdId)
                        build.forNativeAd(
                            NativeAdLoadListener(
                                adController, realActivity.applicationContext,
                                realActivity
                            )
                        )
                        // Ad events go to MediaListHelper, while the loaded ad itself goes to
                        // NativeAdLoadListener.
                        build.withAdListener(MediaListHelper(context,adController))
                        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
                        build.withNativeAdOptions(
                            NativeAdOptions.Builder()
                                .setAdChoicesPlacement(adController.flags)
                                .setVideoOptions(videoOptions)
                                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                                .build()
                        )
                        // loadAd returns at once; results arrive later through the listeners
                        // registered above.
                        build.build().loadAd(AdRequest.Builder().build())
                    }catch(p:Throwable){
                        adController.listener.onError(context, AdError(adController.name+":load exception, please check log", 0))
                        CoroutineLauncher.getInstance().logException(p)
                }}else{
                    // A null callback means the not-initialised case is dropped without notice.
                    val adCallback = this.extra as AdCallback?
                    if (adCallback != null) {
                        adCallback.onError(realActivity,AdError(adController.name+":Admob has not been inited or is initing", 0))
                    }
                }
            }
            else->{
                val cropView = this.callbackView as CropView
                val bitmap = this.extra as Bitmap
                val photoEditorView = this.target as PhotoEditorView
                try {
                    if(flag){
                        // When flag is true, a fresh CropItem gets the bitmap and is attached
                        // before the view receives the same bitmap.
                        val cropItem = CropItem(photoEditorView.context, cropView)
                        cropItem.updateBitmap(bitmap)
                        cropView.item = cropItem
                    }
                    cropView.setBitmap(bitmap)
                    cropView.cropState = photoEditorView.cropState
                    cropView.cropHistory = photoEditorView.cropHistory
                    // The editor's crop state value is replaced only after the view holds that
                    // same state object. An exception skips the remaining steps, and assignments
                    // already made stay in place.
                    photoEditorView.cropState.value = CropState(false, 2)
                } catch (unused: Exception) {
                }
            }
        }
    }

}
