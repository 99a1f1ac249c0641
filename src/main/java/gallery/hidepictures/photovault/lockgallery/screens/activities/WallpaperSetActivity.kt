/*
 * Screen that shows one image and, on a debounced tap, decodes it and applies it as wallpaper. The
 * image comes from a photo_path extra with a wallpaper_type, or else from a file or content Uri in
 * the intent data, which forces the home-screen type. With no data at all, it forwards a
 * set-wallpaper action to another activity. Before the layout is set, onCreate compares part of
 * the app signature against a stored value and reports a mismatch through SignatureChecker.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import commons.ContextUtils
import files.FileUriUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.clickWithDebounce
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWallpaperSetBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.ScreenUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.WallpaperUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import media.ResumeTracker
import np.NPFog
import crash.CrashReporter
import security.SignatureChecker
import setup.ActivitySetup

/**
 * 壁纸设置页面（App 内自带）。
 *
 * 实现方式：
 *   - 解析传入图片的路径 / Uri
 *   - 使用系统 WallpaperManager 完成壁纸设置
 *   - API 24 及以上支持分别设置桌面壁纸和锁屏壁纸
 */
class WallpaperSetActivity : SimpleActivity() {

    // 视图绑定：统一视图管理，替代 findViewById
    private val binding by lazy { ActivityWallpaperSetBinding.inflate(layoutInflater) }

    // 传入图片的本地路径
    private var photoPath: String? = null
    // 壁纸类型：0 桌面、1 锁屏、2 桌面+锁屏
    var wallpaperType = 2
    // 是否从外部 Uri 传入（如分享、其他应用）
    private var fromUri = false

    companion object {
        private const val INITIAL_TYPE = 0
    }


    /**
     * 将壁纸应用到系统。
     *
     * @param type 壁纸类型（桌面/锁屏/两者）
     * @param bitmap 壁纸图片
     */
    fun setWallpaperBitmap(type: Int, bitmap: Bitmap): Boolean {
        // Both streams hold the same PNG bytes. A stream is consumed by the call that reads it, so
        // setting home and lock together needs a second copy.
        try {
            val wallpaperManager = WallpaperManager.getInstance(App.getAppContext())
            val system = ByteArrayInputStream(
                ByteArrayOutputStream().run {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    toByteArray()
                }
            )
            val lock = ByteArrayInputStream(
                ByteArrayOutputStream().run {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this)
                    toByteArray()
                }
            )

            // From API 24, the type picks the target. A zero result for the chosen type, or a type
            // outside 0 to 2, falls through to WallpaperUtils with the original photoPath and
            // still returns true. For type 2, only the home-screen result decides success. Below
            // API 24, the image goes through the single-argument setStream whatever the type. Any
            // exception returns false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val rect = Rect(0, 0, bitmap.width, bitmap.height)
                when (type) {
                    0 -> {
                        // 仅设置桌面壁纸
                        if (wallpaperManager.setStream(system, rect, true, WallpaperManager.FLAG_SYSTEM) != 0)
                            return true
                    }
                    1 -> {
                        // 仅设置锁屏壁纸
                        if (wallpaperManager.setStream(system, rect, true, WallpaperManager.FLAG_LOCK) != 0)
                            return true
                    }
                    2 -> {
                        // 同时设置桌面和锁屏壁纸
                        val result = wallpaperManager.setStream(system, rect, true, WallpaperManager.FLAG_SYSTEM)
                        wallpaperManager.setStream(lock, rect, true, WallpaperManager.FLAG_LOCK)
                        if (result != 0)
                            return true
                    }
                }
                // 设置失败时使用兜底方案
                WallpaperUtils.setWallpaper(this, photoPath)
                return true
            }
            wallpaperManager.setStream(system)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivitySetup.apply(this)
        // 校验应用签名片段
        try {
            // A signature too short for this substring throws, and the catch treats that like a
            // mismatch.
            val signatureString = SignatureChecker.getSignature(this).substring(1261, 1292)

            val encryptedBytes = signatureString.toByteArray()
            val secureBytes = "1a94462a1edf0300d06092a864886f7".toByteArray()
            var isSecure = 16
            // On an even millisecond, only a random prefix is compared. If bytes 0 through
            // randomIndex all match, isSecure becomes 134217728 and the XOR gives 0. The first
            // differing byte leaves 16, so the XOR is non-zero and onTampered runs. On an odd
            // millisecond, the whole arrays must be equal.
            if (System.currentTimeMillis() % 2L == 0L) {
                val randomIndex = SignatureChecker.random.nextInt(0, encryptedBytes.size / 2)
                var i = 0
                while (true) {
                    if (i > randomIndex) {
                        isSecure = 134217728
                        break
                    }
                    if (encryptedBytes[i] != secureBytes[i]) {
                        isSecure = 16
                        break
                    }
                    i++
                }
                isSecure = isSecure xor 134217728
                if (isSecure != 0)
                    SignatureChecker.onTampered()
            } else {
                if (!secureBytes.contentEquals(encryptedBytes)) {
                    SignatureChecker.onTampered()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.onTampered()
        }
        setContentView(binding.root)
        // 自适应状态栏和导航栏高度
        binding.relativeLayout.layoutParams.height =
            ContextUtils.getStatusBarHeight(this) + ContextUtils.getNavigationBarHeight(this)
        ScreenUtils.applyFullScreenStyle(this)
        // 从 Intent 中获取图片路径
        photoPath = intent.getStringExtra("photo_path")
        // A non-empty photo_path is used directly with the requested type, which defaults to 2
        // (home and lock).
        wallpaperType = intent.getIntExtra("wallpaper_type", 2)
        if (!TextUtils.isEmpty(photoPath)) {
            fromUri = false
        } else {
            // 如果没有直接传入路径，尝试从 Uri 解析（分享/外部调用）
            try {
                // Images from a Uri always target the home screen only, whatever type the intent
                // asked for.
                wallpaperType = 0
                if (intent == null || intent!!.data == null) {
                    // 没有任何有效数据，交给第三方入口页处理设置壁纸
                    val intent = Intent(this, ThirdPartActivity::class.java)
                    intent.setAction("android.intent.action.SET_WALLPAPER")
                    startActivity(intent)
                    finish()
                    return
                }
                // 从 Uri 解析图片路径
                val uri = intent!!.data!!
                // Only file and content schemes are accepted. Any other scheme, a path that
                // neither resolver can find, or an exception ends the activity without showing
                // anything.
                if (uri.scheme != "file" && uri.scheme != "content") {
                    finish()
                    return
                }
                photoPath = ContextUtils.getRealPathFromUri(this, uri)
                if (photoPath == null || photoPath!!.isEmpty()) {
                    photoPath = FileUriUtils.getPath(this, uri)
                }
                if (TextUtils.isEmpty(photoPath)) {
                    finish()
                    return
                }
                fromUri = true
            } catch (e: Exception) {
                CrashReporter.getInstance().recordException(e)
                finish()
                return
            }
        }
        binding.imageView.setImageSrc(photoPath)
        binding.overlayView.setOnClickListener(FinishClickListener(this, 1))
        // The button label follows the final type: 0, 1 and any other value each map to their own
        // string resource.
        val resId = when (wallpaperType) {
            0 -> NPFog.d(2126241427)
            1 -> NPFog.d(2126241420)
            else -> NPFog.d(2126241421)
        }
        binding.typeFaceTextView.text = getString(resId)
        // Taps within 1000 ms of the last one are ignored. If the file cannot be decoded,
        // decodeFile yields null and nothing is set.
        binding.typeFaceTextView.clickWithDebounce(1000) {
            // 解码图片并设置壁纸
            BitmapFactory.decodeFile(photoPath)?.let { setWallpaperBitmap(wallpaperType, it) }
        }
    }

    override fun onResume() {
        super.onResume()
        ResumeTracker.onResumed(this)
    }
}
