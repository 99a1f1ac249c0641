/*
 * Shows a video inside a WebView that loads a bundled HTML player page from the app's assets, and
 * can also hand the video to an external app or browser. The videoHelper field is shared by
 * onCreate and openInYoutube, and whichever runs first creates it. On first setup, onCreate
 * attaches an ad slot to the helper, builds and configures a WebView, wires in the helper's
 * JavaScript bridge and clients, and then loads the player page. If setup fails, onCreate tells
 * the slot through onLoadFailed.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import androidx.webkit.WebViewAssetLoader
import ads.WebVideoSlot as AdSlot
import callback.PageCallback
import app.integrity.SignatureChecker
import app.ui.EdgeToEdgeHelper
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutPlayVideoBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.LocalAssetWebViewClient
import gallery.hidepictures.photovault.lockgallery.common.utils.WebVideoHelper
import java.io.IOException
import np.NPFog

class PlayVideoActivity : SimpleActivity(), PageCallback {

    companion object {
        const val defaultIndex = 0

        @JvmStatic
        fun openInYoutube(activity: PlayVideoActivity) {
            var h = activity.videoHelper
            if (h == null) {
                h = WebVideoHelper(activity, activity.videoUrl)
                activity.videoHelper = h
            }
            val a: Activity = h.activity
            val vId = WebVideoHelper.extractYoutubeId(h.videoUrl)
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$vId"))
            val web = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    "https://www." + "youtube" + ".com/watch?v="
                            + vId
                )
            )
            // Prefer the YouTube app, fall back to the browser
            try {
                a.startActivity(i)
            } catch (e: ActivityNotFoundException) {
                try {
                    a.startActivity(web)
                } catch (e1: ActivityNotFoundException) {
                    e1.printStackTrace()
                }
            }
        }
    }

    val videoUrl: String = "https://www.youtube.com/watch?v=JDebtScgyGA"
    /**
     * Stays null until onCreate or openInYoutube creates a helper. Whether it is null decides
     * which branch onCreate takes.
     */
    var videoHelper: WebVideoHelper? = null

    /**
     * Inflated on first access, which is the setContentView call below.
     */
    val binding by lazy { LayoutPlayVideoBinding.inflate(layoutInflater) }
    /**
     * Ignores the passed color and copies the status bar color, so both bars match whatever
     * applyStatusBarColor set.
     */
    override fun applyNavigationBarColor(color: Int) {
        window.navigationBarColor = window.statusBarColor
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureChecker.verifySignature(this) // was ActivityPreparer.prepare (exists nowhere): the sibling screens' signature check (GUESS)
        EdgeToEdgeHelper.enable(this) // was ActivityStartup.run (exists nowhere): edge-to-edge, as the sibling screens (GUESS)

        setContentView(binding.root)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val helper = videoHelper
        if (helper == null) {
            val newHelper = WebVideoHelper(this, videoUrl)
            videoHelper = newHelper
            val adContainer = binding.videoContainer
            val slot = AdSlot(this)
            newHelper.adSlot = slot
            // A helper that is already destroyed gets no WebView, and the slot is told the load
            // failed.
            if (newHelper.destroyed) {
                slot.onLoadFailed()
            } else {
                System.currentTimeMillis()
                try {
                    val webView = WebView(this)
                    newHelper.webView = webView
                    webView.setBackgroundColor(resources.getColor(NPFog.d(2125453401)))
                    // The value -1 is MATCH_PARENT, so the WebView fills the container in both
                    // dimensions.
                    val params = ViewGroup.LayoutParams(-1, -1)
                    // Clears the container first so it holds only this WebView.
                    adContainer.removeAllViews()
                    adContainer.addView(webView, params)
                    val settings = webView.settings
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // Lets the player page start playback without a tap.
                    settings.mediaPlaybackRequiresUserGesture = false
                    val bridge = newHelper.JsBridge()
                    newHelper.jsBridge = bridge
                    // Registered before loadUrl so page scripts can reach the bridge under the
                    // helper's interface name once the page runs.
                    webView.addJavascriptInterface(bridge, newHelper.jsInterfaceName)
                    settings.defaultTextEncodingName = "utf-8"
                    // Serves the bundled player page from the app's assets
                    val assetLoader = WebViewAssetLoader.Builder()
                        .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(this))
                        .build()
                    // The chrome client gets this activity through its activity field, set on the
                    // next line.
                    val chromeClient = newHelper.VideoChromeClient()
                    chromeClient.activity = this
                    webView.webChromeClient = chromeClient
                    // The web client receives the asset loader so that requests under /assets/ on
                    // the loader's host are answered from packaged assets.
                    webView.webViewClient = LocalAssetWebViewClient(newHelper, assetLoader)
                    webView.loadUrl(newHelper.buildPlayerUrl("https://appassets.androidplatform.net/assets/pauseVideo/webvideo.html"))
                    val slotState = slot.state
                } catch (e: Throwable) {
                    e.printStackTrace()
                    slot.onLoadFailed()
                }
            }
        } else {
            // Reuse path: it does something only when the existing helper already has both an ad
            // slot and a WebView.
            val slot = helper.adSlot
            if (slot != null) {
                val h: WebVideoHelper = helper
                val a: Activity = h.activity
                val wv = h.webView
                if (wv != null) {
                    try {
                        // Stays empty if listing throws an IOException or no entry matches, and
                        // the empty string is still passed to buildPlayerUrl.
                        var assetFolder = ""
                        try {
                            // Takes the first entry name in the pauseVideo asset folder that
                            // contains webvideo.html.
                            val raw = a.getResources().getAssets().list("pauseVideo")
                            for (name in raw!!) {
                                if (name.contains("webvideo.html")) {
                                    assetFolder = name
                                    break
                                }
                            }
                        } catch (e: IOException) {
                        }
                        val playerUrl = h.buildPlayerUrl(assetFolder)
                        wv.loadUrl(playerUrl)
                    } catch (t: Throwable) {
                        // Any failure while reloading is reported to the slot without being
                        // printed.
                        slot.onLoadFailed()
                    }
                }
            }
        }
        // Clears the action bar title after setup.
        supportActionBar?.setTitle("")

    }

    /**
     * Ignores the argument. The status bar and action bar background both use the same fixed
     * resource color.
     */
    override fun applyStatusBarColor(color: Int) {
        window.statusBarColor = resources.getColor(np.NPFog.d(2125453822))
        supportActionBar?.setBackgroundDrawable(ColorDrawable(this.getResources().getColor(np.NPFog.d(2125453822))))
    }



    /**
     * The up arrow closes the screen. Every item, handled or not, returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

        }

        return true
    }

}
