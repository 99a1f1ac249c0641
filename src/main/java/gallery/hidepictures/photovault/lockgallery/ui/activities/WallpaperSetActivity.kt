/*
 * Previews one image and sets it as the device wallpaper. onCreate first runs two signature
 * comparisons. It then takes the image from the photo_path extra or, failing that, from a file or
 * content URI in the intent data. A bare request with neither is forwarded to ThirdPartActivity.
 * The button is labelled with the target screens, and a tap disables it and hands DispatchSupplier
 * kind 21 to ErrorLogger.execute. applyWallpaper encodes a bitmap as PNG and writes it to the home
 * screen, the lock screen or both. It falls back to WallpaperUtils with photoPath when the
 * platform call returns 0.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import app.events.ErrorLogger
import app.factory.DispatchSupplier
import android.app.WallpaperManager
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import crash.CrashReporter
import extensions.getActionBarSize
import extensions.getRealPathFromUri
import extensions.getStatusBarHeight
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.setThrottledClickListener
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityWallpaperSetBinding
import gallery.hidepictures.photovault.lockgallery.common.utils.WallpaperUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.WindowUtil
import helpers.enterFullscreen
import app.util5.getRealPathFromUri as resolveDocumentPath
import app.dispatch6.PlatformApis
import signature.SignatureVerifier as SignatureGuard
import signature.SignatureVerifier as AppSignatureChecker
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Arrays

/**
 * 壁纸预览界面
 */
class WallpaperSetActivity : SimpleActivity() {

    // Intent参数说明:
    // photo_path: String - 图片路径
    // wallpaper_type: Int - 壁纸类型 (0=主屏,1=锁屏,2=主屏和锁屏)
    var photoPath: String? = null
    @JvmField
    var fromUri: Boolean = false
    /**
     * Target screens: 0 is home, 1 is lock and 2 is both. Any other value gets the both-screens
     * label in onCreate and goes straight to the WallpaperUtils fallback in applyWallpaper.
     */
    var wallpaperType: Int = 2

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    val binding by lazy { ActivityWallpaperSetBinding.inflate(layoutInflater) }

    companion object {
        const val INITIAL_TYPE = 0
        const val LAUNCH_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 签名校验: 随机只比较前面一段, 或者整段比较
        try {
            // A 31-character slice of the signature string (indexes 48 to 78) is compared with a
            // fixed value. If the string is shorter, substring throws, and the catch handles that
            // as a failed check.
            val signature = SignatureGuard.getSignature(this).substring(48, 79)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "864886f70d01010b05003076310b300".toByteArray(Charsets.UTF_8)
            // On an even millisecond clock, only a prefix is compared. Its last index is random
            // and below half the slice, so with 31 bytes at most the first 15 are checked. On an
            // odd clock the whole slice must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    // The loop has no break, so fail is called for each mismatching byte if fail
                    // returns.
                    if (actual[i] != expected[i]) {
                        SignatureGuard.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.fail()
        }
        try {
            // The same scheme runs again on the slice at indexes 1680 to 1710, against a different
            // fixed value.
            val signature = AppSignatureChecker.getSignature(this).substring(1680, 1711)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "64a23f99845169f0a2d78b81e709c39".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val checkEnd = AppSignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..checkEnd) {
                    if (actual[i] != expected[i]) {
                        AppSignatureChecker.fail()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                AppSignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignatureChecker.fail()
        }

        setContentView(binding.root)
        // The top bar is made exactly as tall as the status bar plus the action bar.
        binding.relativeLayout.layoutParams.height =
            getStatusBarHeight(this) + getActionBarSize(this)

        WindowUtil.setupNavigationBar(this)

        photoPath = intent.getStringExtra("photo_path")
        wallpaperType = intent.getIntExtra("wallpaper_type", 2) // 默认主屏和锁屏

        // A non-empty extra path is used as is. Otherwise the URI route forces the home-screen
        // type, so the wallpaper_type extra only applies together with photo_path.
        if (!TextUtils.isEmpty(photoPath)) {
            fromUri = false
        } else {
            try {
                wallpaperType = 0
                // 尝试从URI获取
                if (intent != null && intent.data != null) {
                    val uri = intent.data!!
                    // Only file and content URIs are accepted; any other scheme closes the screen.
                    if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == ContentResolver.SCHEME_CONTENT) {
                        photoPath = getRealPathFromUri(this, uri)
                        // When the direct lookup gives null or an empty path, the document-provider
                        // resolver is tried as a second way to turn the URI into a path.
                        if (photoPath == null || photoPath?.isEmpty() == true) {
                            photoPath = resolveDocumentPath(uri)
                        }
                        // If neither resolver produced a path, the screen closes before any image
                        // is bound.
                        if (TextUtils.isEmpty(photoPath)) {
                            finish()
                            return
                        }
                        fromUri = true
                    } else {
                        finish()
                        return
                    }
                }else{
                    // With no extra and no data, the request is forwarded as ACTION_SET_WALLPAPER
                    // to ThirdPartActivity, and this screen closes.
                    val intent = Intent(this, ThirdPartActivity::class.java)
                    intent.action = Intent.ACTION_SET_WALLPAPER
                    startActivity(intent)
                    finish()
                    return
                }

            } catch (e: Exception) {
                // Any exception while resolving the URI is recorded, and the screen closes instead
                // of showing an empty preview.
                CrashReporter.instance().recordException(e)
                finish()
                return
            }

        }

        // photoPath is non-empty here, because every empty case returned above.
        binding.imageView.setImageSrc(photoPath)
        binding.preview.setOnClickListener(ExitClickListener(this))
        // Example: type 1 shows the lock-screen label, and any type other than 0 or 1 shows the
        // both-screens label.
        val s  = when (wallpaperType) {
            0 -> {
                getString(R.string.exit_set_home_screen)
            }

            1 -> {
                getString(R.string.exit_set_lock_screen)
            }

            else -> {
                getString(R.string.exit_set_home_and_lock_screen)
            }
        }
        binding.typeFaceTextView.text = s
        // The crop and the wallpaper write run off the main thread; DispatchTask 11 enables the
        // button again when they end.
        binding.typeFaceTextView.setThrottledClickListener(1000) {
            // The button is disabled at once, so further taps cannot start a second run while one
            // is in progress.
            it.isEnabled = false
            ErrorLogger.execute(DispatchSupplier(this, 21))
        }

    }

    override fun onResume() {
        super.onResume()
        // Fullscreen is applied on every resume, not only at creation.
        enterFullscreen()
    }

    /**
     * 设置壁纸
     * @param wallpaperType 0=主屏, 1=锁屏, 2=主屏和锁屏
     * @param wallpaperBitmap 壁纸位图
     * @return 出现异常时返回false
     */
    fun applyWallpaper(wallpaperType: Int, wallpaperBitmap: Bitmap): Boolean {
        // Any exception, from encoding or from the platform call, returns false. Every path that
        // completes returns true, including the WallpaperUtils fallback and the call below Android
        // N.
        try {
            val wallpaperManager =
                WallpaperManager.getInstance(App.AppUtils.getAppContext())
            // 设置壁纸
            val homeOutputStream = ByteArrayOutputStream()
            // The bitmap is encoded into two separate PNG buffers, because each stream is consumed
            // once it is read; the lock buffer is only read for type 2.
            wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, homeOutputStream)
            val homeInputStream = ByteArrayInputStream(homeOutputStream.toByteArray())
            val lockOutputStream = ByteArrayOutputStream()
            wallpaperBitmap.compress(Bitmap.CompressFormat.PNG, 100, lockOutputStream)
            val lockInputStream = ByteArrayInputStream(lockOutputStream.toByteArray())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The crop hint covers the whole bitmap, e.g. a 1080x2400 bitmap gives Rect(0, 0,
                // 1080, 2400).
                val visibleCropHint = Rect(0, 0, wallpaperBitmap.width, wallpaperBitmap.height)

                when (wallpaperType) {
                    0 -> {
                        // 只设置主屏壁纸
                        val result = PlatformApis.setWallpaperStream(
                            wallpaperManager, homeInputStream, visibleCropHint
                        )
                        // setStream returns a wallpaper ID, or 0 on failure, so a non-zero result
                        // ends the method with success.
                        if (result != 0) return true
                    }

                    // Type 1 writes the home buffer with FLAG_LOCK, so the one encoded copy is
                    // enough.
                    1 -> {
                        // 只设置锁屏壁纸
                        val result =
                            wallpaperManager.setStream(
                                homeInputStream, visibleCropHint, true, WallpaperManager.FLAG_LOCK
                            )
                        if (result != 0) return true
                    }

                    2 -> {
                        // 同时设置主屏和锁屏壁纸
                        val result = wallpaperManager.setStream(
                            homeInputStream, visibleCropHint, true, WallpaperManager.FLAG_SYSTEM
                        )
                        // For type 2, only the home-screen ID decides success; the lock-screen
                        // result is not checked.
                        wallpaperManager.setStream(
                            lockInputStream, visibleCropHint, true, WallpaperManager.FLAG_LOCK
                        )
                        if (result != 0) return true
                    }
                }

                // 上面没有设置成功时改用工具类
                WallpaperUtils.setWallpaper(
                    this@WallpaperSetActivity,
                    photoPath
                )
            } else {
                // Android 7.0以下使用setStream
                wallpaperManager.setStream(homeInputStream)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }
}
