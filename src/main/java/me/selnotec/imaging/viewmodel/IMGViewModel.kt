package me.selnotec.imaging.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ga.editor.basecommon.remote.HttpManager
import com.ga.editor.basecommon.remote.RemoteS3Resource
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.util4.AppHelper
import java.io.File
import java.io.FileInputStream
import java.security.DigestInputStream
import java.security.MessageDigest
import me.selnotec.imaging.utils.FontItem
import me.selnotec.imaging.utils.PresetCatalog
import mode.AbsorbColorEvent

class IMGViewModel : ViewModel() {

    companion object {

        /**
         * True for built-in fonts, for fonts in the current remote cache, or for an old cached
         * file whose MD5 matches the font's md5.
         */
        fun isFontCached(fontItem: FontItem): Boolean {
            if (fontItem.local) {
                return true
            }

            if (RemoteS3ResourceManager.hasCached(
                    RemoteS3Resource(
                        fontItem.remoteKey, fontItem.md5
                    )
                )
            ) {
                return true
            }

            val dir: File =
                File(RemoteS3ResourceManager.getOldFontCacheDir(), fontItem.cacheName)

            // A missing, empty or non-regular file counts as not cached and is never hashed.
            if (dir.exists() && dir.length() > 0 && dir.isFile) {
                val md5 = try {
                    DigestInputStream(
                        FileInputStream(dir), MessageDigest.getInstance("MD5")
                    ).use { dis ->
                        val buff = ByteArray(1024 * 256)
                        while (dis.read(buff) > 0);
                        val s = dis.messageDigest.digest()
                        val md5 = AppHelper.toHexString(s)
                        md5
                    }
                } catch (e: Exception) {
                    // A read or digest failure gives an empty hash, so the comparison below is
                    // false unless the expected md5 is also empty.
                    e.printStackTrace()
                    ""
                }
                // Case is ignored so that upper- and lower-case hex encodings of the same digest
                // match.
                return md5.equals(fontItem.md5, true)
            }

            return false
        }
    }

    val colorLiveData = MutableLiveData<Int>()
    val strokeWidthLiveData = MutableLiveData<Float>()
    val opacityLiveData = MutableLiveData<Float>()
    /** Set true when the user (not code) moves the colour panel's opacity slider. */
    val userChanged = MutableLiveData<Boolean>()
    /** Set true when a colour is tapped in the colour panel. */
    val colorClicked = MutableLiveData<Boolean>()
    /** Set true when the colour panel's straw (picker) button is tapped (ActionClickListener kind 18); GUESS from that call site. The text tool starts its colour picker on it (Gallery2TextManager). */
    val strawClicked = MutableLiveData<Boolean>()
    val isLoadingLiveData = MutableLiveData<Boolean>()
    val fontSizeLiveData = MutableLiveData<Pair<Float, Boolean>>()
    val fontSpacingLiveData = MutableLiveData<Pair<Float, Boolean>>()
    val fontColorLiveData = MutableLiveData<Int>()
    val isFontVisibleLiveData = MutableLiveData<Boolean>()
    /** The text alignment picked on the array page: 0 start, 1 center, 2 end (as FontViewModel.arrayPosition). */
    val alignment = MutableLiveData<Int>()
    val absorbColorFlow = MutableSharedFlow<AbsorbColorEvent>()
    /**
     * Starts on the default preset, so collectors always get a font, even before setFont is
     * called.
     */
    val mutableFontFlow = MutableStateFlow<FontItem?>(PresetCatalog.DEFAULT)
    val fontFlow = mutableFontFlow.asStateFlow()
    /**
     * Separate from fontFlow: a SharedFlow delivers repeated equal values, which a StateFlow
     * would drop.
     */
    val fontNotifyFlow = MutableSharedFlow<FontItem?>()
    val loadingLiveData = MutableLiveData<Boolean>()
    /** The hue and saturation sliders of the colour page (ColorFragment2), as the sliders report them. */
    val hueLiveData = MutableLiveData<Float>()
    val saturationLiveData = MutableLiveData<Float>()

    fun onHueChanged(progress: Float) {
        hueLiveData.value = progress
    }

    fun onSaturationChanged(progress: Float) {
        saturationLiveData.value = progress
    }

    fun setAbsorbColor(color: Int, type: Int) {
        viewModelScope.launch {
            absorbColorFlow.emit(AbsorbColorEvent().apply {
                this.color = color
                this.type = type
            })
        }
    }

    fun closeConnection(fontItem: FontItem) {
        // Closing a connection may block, so it runs on the IO dispatcher and not on the main
        // thread.
        viewModelScope.launch(Dispatchers.IO) {
            fontItem.httpManager?.close()
        }
    }

    fun downloadFont(
        httpManager: HttpManager, fontItem: FontItem, context: Context
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            httpManager.downloadS3File(fontItem.remoteKey)
        }
    }

    fun setFont(fontItem: FontItem) {
        viewModelScope.launch {
            mutableFontFlow.value = fontItem
        }
    }

    fun setFontNotify(fontItem: FontItem) {
        viewModelScope.launch {
            fontNotifyFlow.emit(fontItem)
        }
    }

}
