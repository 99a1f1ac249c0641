/*
 * Runs one of many small actions chosen by caseIndex, casting target to the type that case
 * expects, so a mismatched pairing fails with ClassCastException when run. Case 1 is the startup
 * path. Once per process, it builds a KeyStore from two bundled PEM certificates plus the system
 * CA store and turns it into a trust manager factory and SSLContext in AbstractHelper.sslConfig.
 * It then runs collectors, starts Bootstrap, drains AppCacheStore.pendingTasks onto its executor,
 * sends a launch event and sets up the tracker. The other cases scroll, resize or restyle views,
 * show a toast or a guide screen, drain a queue or forward a callback. The private extensions at
 * the end supply members used by cases 5, 7, 11 and 12.
 */
package app.events

import app.actions.ActionsHub
import app.actions.ActionsSetup
import app.actions.AppCacheStore
import app.actions.Bootstrap
import app.actions.CertData
import app.actions.TrackEvent
import app.intent.ViewUtils
import app.util2.AbstractHelper
import app.util3.ListChunker
import screen.ScreenUtils
import flags.SyncFlags
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.text.toSpannable
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorScrollTask
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.draw.ColorPickerLoupe
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleRestoreListener
import gallery.hidepictures.photovault.lockgallery.biz.select.FolderSelectFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryFilterSelectorView2
import gallery.hidepictures.photovault.lockgallery.databinding.CollageGuideBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.DisplayPermissionGuideActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.BackgroundPlaybackPermissionDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper2
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.TrashMoveCallback
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.SecureRandom
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import logging.Logger2
import np.NPFog
import parser.BaseJsonParser
import prefs.PreferenceStore
import certs.CertLoader

/**
 * Runnable, выполняющий одно из действий по индексу
 */
class StartupTask(private val target: Any, private val caseIndex: Int) : Runnable {

  /**
   * Any index without its own branch falls to the else branch, which treats target as a Toolbar.
   */
  override fun run() {
    when (this.caseIndex) {
      0 -> (this.target as () -> Unit).invoke()
      1 -> {
        val context = this.target as Context
        // initialized becomes true after the attempt whatever its outcome, so a failed SSL setup
        // is not retried in this process. The steps after the block run on every case-1 run.
        if (!AbstractHelper.initialized) {
          // Ресурсы с корневыми сертификатами для SSL подключений
          val certResIdList = arrayListOf(R.raw.russian_trusted_root_ca_pem, R.raw.russian_trusted_sub_ca_pem)
          // A failure here leaves sslConfig null and skips all keystore work.
          val certificateFactory = try {
            CertificateFactory.getInstance("X.509")
          } catch (exc: CertificateException) {
            Log.e("CertManager", "", exc)
            null
          }

          // Создаем объект sslConfig
          // с общим контекстом SSL подключений
          // и фабрикой доверительных диспетчеров (trustManagers).
          AbstractHelper.sslConfig = if (certificateFactory == null) {
            Log.e("CertManager", "Error make certData – certificateFactory is null")
            null
          } else {
            // Loading with null arguments creates an empty in-memory store of the platform default
            // type.
            val keyStore = try {
              KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
              }
            } catch (exc: Throwable) {
              Log.e("CertManager", "", exc)
              null
            }
            if (keyStore == null) {
              Log.e("CertManager", "Error make certData – keyStore is null")
              null
            } else {
              val certLoader = CertLoader(context, certificateFactory)
              // Each resource is handled on its own: a read, parse or store failure is logged and
              // only that certificate is skipped.
              certResIdList.forEach { certResId ->

                // Достаем сертификат из ресурса
                val stream = try {
                  // Empty resource text gives a null stream, so no certificate is generated for
                  // that id.
                  certLoader
                    .readCertResource(certResId)
                    .takeIf { !TextUtils.isEmpty(it) }
                    ?.let { CertLoader.toStream(it) }
                } catch (exc: Exception) {
                  Log.e("CertLoader", "unexpected error, certResId=$certResId", exc)
                  null
                }
                val certificate = try {
                  stream?.let { certificateFactory.generateCertificate(it) }
                } catch (exc: CertificateException) {
                  Log.e("CertLoader", "", exc)
                  null
                }

                // Записываем сертификат в хранилище
                certificate?.let {
                  // Alias examples: the root resource is stored as "russian_trusted_root_ca", and
                  // an unlisted id 42 would be stored as "russian_trusted_resid_42".
                  val alias = when (certResId) {
                    R.raw.russian_trusted_root_ca_pem -> "root_ca"
                    R.raw.russian_trusted_sub_ca_pem -> "sub_ca"
                    else -> "resid_$certResId"
                  }
                  val aliasIndex = "russian_trusted_$alias"
                  try {
                    keyStore.setCertificateEntry(aliasIndex, certificate)
                  } catch (exc: KeyStoreException) {
                    Log.e("CertManager", "", exc)
                  }
                }
              }

              // Подгружаем системное хранилище сертификатов
              val systemCertificates = ArrayList<X509Certificate>()
              // If the system store cannot be opened, the list stays empty and only the bundled
              // certificates remain trusted.
              runCatching {
                KeyStore.getInstance("AndroidCAStore")
                  ?.run {
                    load(null, null)
                    val aliases = aliases()
                    while (aliases.hasMoreElements()) {
                      runCatching {
                        // An entry that is not an X509Certificate fails the cast inside
                        // runCatching, so it is logged and skipped rather than stopping the loop.
                        getCertificate(aliases.nextElement()) as X509Certificate?
                      }
                        .onFailure { exc -> Log.e("CertLoader", "", exc) }
                        .getOrNull()
                        ?.let { systemCertificates.add(it) }
                    }
                  }
              }
                .onFailure { exc -> Log.e("CertLoader", "", exc) }

              // Добавляем системные сертификаты в keyStore
              systemCertificates.forEachIndexed { index, certificate ->
                try {
                  // Aliases combine the issuer name with the list position, so system certificates
                  // sharing an issuer each keep their own entry.
                  keyStore.setCertificateEntry("${certificate.issuerDN.name}_$index", certificate)
                } catch (exc: KeyStoreException) {
                  Log.e("CertManager", "", exc)
                }
              }
              val defaultAlgorithm = TrustManagerFactory.getDefaultAlgorithm()

              // Создаем фабрику доверительных диспетчеров
              val trustManagerFactory = try {
                TrustManagerFactory.getInstance(defaultAlgorithm).apply {
                  // Initializing with this keyStore makes the resulting trust managers accept
                  // exactly the entries added above: the bundled certificates and the copied
                  // system ones.
                  init(keyStore)
                }
              } catch (exc: Throwable) {
                Log.e("CertManager", "", exc)
                null
              }
              if (trustManagerFactory != null) {

                // Берем первый доверительный диспетчер x509
                val x509TrustManager = trustManagerFactory.trustManagers
                  .filterIsInstance<X509TrustManager>()
                  .firstOrNull()
                // Without an X509 trust manager, sslConfig ends up null even though the factory
                // was built.
                if (x509TrustManager == null) {
                  Log.e("CertManager", "Error make certData – x509TrustManager is null")
                  null
                } else {

                  // Создаем общий контекст SSL подключений
                  // с корневыми и системными сертификатами
                  val sslContext = try {
                    // Null key managers mean no client certificate is offered. Only the trust side
                    // comes from the factory.
                    SSLContext.getInstance("SSL").apply {
                      init(null, trustManagerFactory.trustManagers, SecureRandom())
                    }
                  } catch (exc: Throwable) {
                    Log.e("CertManager", "", exc)
                    null
                  }
                  if (sslContext == null) {
                    Log.e("CertManager", "Error make certData – sslContext is null")
                    null
                  } else {
                    // Pairs the context with the factory so both reach AbstractHelper.sslConfig.
                    CertData(
                      sslContext = sslContext,
                      trustManagerFactory = trustManagerFactory
                    )
                  }
                }
              } else {
                Log.e("CertManager", "Error make certData – trustManagerFactory is null")
                null
              }
            }
          }

          // Делаем проверку на нулл нашего sslConfig (настроек SSL подключений)
          if (AbstractHelper.sslConfig == null) {
            // A null result is only logged. The rest of the startup sequence continues without SSL
            // settings.
            BaseJsonParser.logError(null, "DigitalGovCertsUtils: " + "can't init digital gov certs – certData is null")
          }
          AbstractHelper.initialized = true
        }

        ActionsSetup.setup(context)
        val enabled =
          SyncFlags.isCollectStarted

        // проверка треда
        if (AppCacheStore.isMainThread) {
          BaseJsonParser.debugLog(null, "FingerprintDataProvider: " + "You must not call collectData method from main thread")
        } else {
          ActionsHub.cacheCollector.collect(context)
          ActionsHub.locationCollector.collectOnce(context)
          ActionsHub.deviceCollector.collect(context)
          ActionsHub.fingerprintCollector.collect(context)
        }
        Bootstrap.start(context)

        // Запускаем отложенные задачи
        synchronized(AppCacheStore.pendingTasks) {
          for (task in AppCacheStore.pendingTasks) {
            AppCacheStore.executor.execute(task)
          }
          AppCacheStore.pendingTasks.clear()
          AppCacheStore.ready.set(true)
        }

        // Пытаемся достать версию котлина
        val kotlinVersion =
          try {
            // CURRENT is a static field, so the object passed to get is ignored. Any reflection
            // failure or null value yields "0".
            KotlinVersion::class.java.getDeclaredField("CURRENT").get(Any())?.toString()
          } catch (ignored: Throwable) {
            null
          }
            ?: "0"
        val properties =
          HashMap<String, String>(1)
            .apply {

              // Кладём в мапу версию котлина
              put(
                "kotlin_version",
                kotlinVersion,
              )
            }
        // Joins the entries as key=value pairs separated by "&" without encoding. With the single
        // entry, this gives "kotlin_version=" followed by the version text.
        val payloadBuilder = StringBuilder()
        for ((key, value) in properties) {
          if (payloadBuilder.length > 0) {
            payloadBuilder.append("&")
          }
          payloadBuilder.append(key)
          payloadBuilder.append("=")
          payloadBuilder.append(value)
        }

        // Отправляем событие запуска SDK с версией котлина
        TrackEvent(
          event = "SDK Launch",
          type = "info",
        )
          .apply {
            payload = payloadBuilder.toString()
          }
          .send(context)

        // When no identity is available, the tracker is set up with "undefined" for both id and
        // name.
        ActionsHub.locationCollector.identity
          ?.run {
            AbstractHelper.setupTracker(context, id, name)
          }
          ?: run {
            AbstractHelper.setupTracker(context, "undefined", "undefined")
          }
      }
      2 -> (this.target as View).visibility = View.GONE
      3 -> {}
      4 -> {
        // Stores false for the scroll hint before scrolling to the last panel item. Then, after
        // 500 ms, it posts EditorScrollTask case 2 on the same list.
        PreferenceStore.put(false, "show_scroll_edit_draw")

        (this.target as EditorActivity).let { it.binding.recyclerView.smoothScrollToPosition(it.panelItems.size - 1) }
        (this.target as EditorActivity).let { it.binding.recyclerView.postDelayed(EditorScrollTask(it, 2), 500L) }
      }
      //---CollageGuideController
      5 -> {
        // Depends on measured sizes, so it must run after layout. A container not yet measured
        // gives width 0 and collapses both views.
        val controller = this.target as CollageGuideController
        val fragmentActivity = controller.activity
        // 拿到当前的binding
        val binding = controller.guideBinding
        val width = ScreenUtils.getScreenWidth(fragmentActivity)
        Logger2.log("屏幕宽度：$width, 高度是：${ScreenUtils.getScreenHeight(fragmentActivity)}")

        Logger2.log("屏幕density：${fragmentActivity.resources.displayMetrics.density}")
        // Integer math keeps a 312:300 aspect ratio: a 312 px container gives 300, and 1000 px
        // gives 300000 / 312 = 961 after truncation.
        val clTopHeight = binding.videoContainer.measuredWidth * 300 / 312
        val videoViewLp = binding.videoView.layoutParams
        videoViewLp.height = clTopHeight
        videoViewLp.width = binding.videoContainer.measuredWidth
        binding.videoView.layoutParams = videoViewLp

        val guideViewLp = binding.guideView.layoutParams
        guideViewLp.width = binding.videoContainer.measuredWidth
        binding.guideView.layoutParams = guideViewLp

        Logger2.log("测量的clTop宽高：宽是：" + binding.videoContainer.measuredWidth + ", 高是：" + binding.videoContainer.measuredHeight)
        Logger2.log("测量的视频容器宽高：宽是：" + binding.videoContainer.measuredWidth + ", 高是：" + clTopHeight)
      }
      6 -> {
        // In right-to-left layouts the thumb gradient's end colors are swapped so it runs in the
        // mirrored direction.
        val rtl = LanguageUtils.isRtl((this.target as AdjustRVHelper).activity)
        val seekBar = (this.target as AdjustRVHelper).seekBar
        if (rtl) {
          seekBar.setThumbGradient(Color.parseColor("#FFF819"),Color.parseColor("#FFFFFF"), Color.parseColor("#4535FE"))
        }else{
          seekBar.setThumbGradient(Color.parseColor("#4535FE"),Color.parseColor("#FFFFFF"), Color.parseColor("#FFF819"))
        }
        seekBar.invalidate()
      }
      //---ColorPickerLoupe
      7 -> {
        // Lays out and redraws the loupe only while its outer rect is still empty, so repeated
        // runs after setup do nothing.
        val isReady = (this.target as ColorPickerLoupe).isReady()
        if (!isReady) {
          this.target.setup()
        }
      }
      8 -> {

        (this.target as ScrollRulerView).resetToCenter()
      }
      // rotation sets an absolute angle, so running this again leaves the image at 180 degrees
      // instead of turning it further.
      9 -> ((this.target as FolderSelectFragment).requireViewBinding() as FragmentFolderSelectBinding).firstImage.animate().rotation(180F).start()
      10 -> {

        // If the snapped item is more than two positions from the selection, it jumps and centers
        // the item. Otherwise it scrolls smoothly. Example: snap at 1 and selection at 5 give diff
        // 4, so it jumps. With a 1080 px list and a 200 px child, the offset is (1080 - 200) / 2 =
        // 440. With no child view, run returns early.
        val timeViewHolder = (this.target as StoryFilterSelectorView2)
        val rv = timeViewHolder.binding.recyclerView
        val current = timeViewHolder.selectedIndex
        val layoutManager = rv.layoutManager
        if (layoutManager is LinearLayoutManager) {
          val snap = timeViewHolder.layoutManager.findSnapView(layoutManager)
          if (snap != null) {
            val first = layoutManager.getPosition(snap).coerceAtLeast(0)
            val diff = kotlin.math.abs(first - current)
            if (diff > 2) {
              //两边留白
              val firstVisibleView = rv.getChildAt(0) ?: return
              val itemSpace = (rv.width - firstVisibleView.width) / 2
              layoutManager.scrollToPositionWithOffset(current, itemSpace)
            } else {
              rv.smoothScrollToPosition(current)
            }
          }
        }
      }
      11 -> {
        // S_V2 is API level 32. From there on, a long toast with a pointing-hand emoji is shown
        // and kept on the dialog. Below it, the guide activity is opened instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
          val dialog = this.target as BackgroundPlaybackPermissionDialog

        // Android 12L
          // 创建一个包含手指形状的字符串
          val systemSettings = dialog.getContext().resources.getString(NPFog.d(2126239822))

          // 手指形状
          val pointer = "\uD83D\uDC46"
          val spannableText = (dialog.getContext().resources.getString(
            R.string.macro_permission_snack_message,systemSettings) + " $pointer").toSpannable()
          // 显示引导页面的Toast
          val toast = Toast.makeText(dialog.getContext(), spannableText, Toast.LENGTH_LONG)
          dialog.toast = toast
          toast?.show()
        } else {
          val dialog = this.target as BackgroundPlaybackPermissionDialog

          // 跳转到权限引导界面
          val intent = Intent(dialog.getContext(), DisplayPermissionGuideActivity::class.java)
          // Starting from a non-activity context requires FLAG_ACTIVITY_NEW_TASK, which is why the
          // flag is added only on that path.
          if (dialog.useActivityContext) {
            dialog.activity.startActivity(intent)
          } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            dialog.getContext().startActivity(intent)
          }
        }
      }
      12 -> {
        // The ad container is released only when an ad can be shown, none is showing and a
        // container exists.
        if ((this.target as GalleryFragment).getCanShowAd() && !this.target.getIsAdShowing()) {
          val adContainer = this.target.getAdContainer()
          if (adContainer != null) {
            ViewUtils.release(adContainer)
          }
        }
      }
      // Runs queued tasks until the queue is empty, so tasks added while draining also run. A null
      // queue throws at the non-null assertion.
      13 -> {

        // 取出并执行队列中的任务
        while (!(this.target as SplashFullAdHelper2).pendingTasks!!.isEmpty()) {
          (this.target as SplashFullAdHelper2).pendingTasks!!.poll()?.run()
        }
      }
      //---隐私空间的还原文件
      14 -> {

        (this.target as PrivateRecycleRestoreListener).restore()
      }
      15 -> (this.target as TrashMoveCallback).onError()
      16 -> {

        // Calls animateShow with false on the binding's loading view.
        val loadingView = (this.target as FragmentUiDebugBinding).loadingView
        loadingView.animateShow(false)
      }
      else -> (this.target as Toolbar).collapseActionView()
    }
  }
}

// Kind 5: CollageGuideBinding keeps no clTop (the video container) or guide view of its own.
// Guess: the binding's one stored ConstraintLayout stands for the container and the card holding
// the pager for the guide view.
private val CollageGuideBinding.videoContainer: View
  get() = constraintLayout
private val CollageGuideBinding.guideView: View
  get() = cardView

// Kind 7. Guess: the loupe is ready once its outer ring has a place; setup lays out the inner rings
// from it and redraws.
private fun ColorPickerLoupe.isReady(): Boolean = !outerRect.isEmpty
/**
 * Recomputes the rects first so the invalidate that follows redraws with the new geometry.
 */
private fun ColorPickerLoupe.setup() {
  updateRects()
  invalidate()
}

// Kind 11: the guide screen starts from the dialog's activity while that is alive, else from the
// dialog's context in a new task.
private val BackgroundPlaybackPermissionDialog.useActivityContext: Boolean
  get() = !activity.isFinishing && !activity.isDestroyed

// Kind 12: the video page (VideoFragment) holds no ad view of its own (PagerVideoItemBinding has no
// ad container), so there is no ad to release: no container, none showing, and none to show.
private fun GalleryFragment.getAdContainer(): android.view.ViewGroup? = null
private fun GalleryFragment.getIsAdShowing(): Boolean = false
/**
 * Depends on getAdContainer, so a null container makes this false, and case 12 then releases
 * nothing.
 */
private fun GalleryFragment.getCanShowAd(): Boolean = getAdContainer() != null
