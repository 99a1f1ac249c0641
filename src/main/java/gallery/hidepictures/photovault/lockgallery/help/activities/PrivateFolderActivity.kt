/*
 * Runs the private vault screen. On creation it checks the app's signing certificate, requests the
 * PRIVATE full-screen ad, asks for photo and video permission and then puts a PrivateListFragment
 * into the fragment container. The companion helpers swap folder, picker, move and file fragments
 * in that same container. Touch, back, selection and list calls go first to a
 * PrivateListFileFragment's own methods and otherwise to the FolderFragmentCallback or
 * MediaListView held in currentFragment. Results from the PIN and password screens clear
 * isRequestingPassword and App.requirePinCode, other results reach fragments through the shared
 * PickerResultViewModel, and onStop and onDestroy each enqueue a BackupWorker job.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import ads.loader.AdHelper
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import appcontext.AppContextHolder
import com.ga.editor.basecommon.language.LanguageUtils
import app.events.AppPreferences
import app.dialogs.DebugDialogLauncher
import events.MainEvent
import events.PinResetEvent
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecoveryNotice
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import com.bramerel.edit.neweditor.draw.DrawingSetupLambda
import com.lanbetec.photoeditor.view.EditorFunction2
import gallery.hidepictures.photovault.lockgallery.backup.content.BackupWorker
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSummary
import app.events.ErrorLogger
import app.callbacks.TaskRunner
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ActivityResultData
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import integrity.IntegrityCheckA as SignatureVerifierA
import java.util.ArrayList
import java.util.Arrays
import logging.Logger2
import app.util3.ActivityStack
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permission.PermissionUtil
import app.utils2.CoroutineSuspender
import launcher.CoroutineLauncher
import gallery.hidepictures.photovault.lockgallery.biz.helper.recordTriggerCount
import toast.ToastHelper
import app.intent.ViewUtils
import signature.IntegrityCheckB as SignatureVerifierB

/**
 * The activity implements MediaListView itself so callers holding it reach the current fragment;
 * reload, getData, refresh, onPageScrolled and selectItems do nothing here, and isDirSelectable
 * and selectItems return false.
 */
class PrivateFolderActivity : SimpleActivity(), gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView{
    
    /**
     * Fragment that touch, back and list calls are forwarded to; while it is null, touch and back
     * go straight to the activity's default handling and canSelectMedium returns false.
     */
    var currentFragment: Fragment? = null
    /**
     * Found in onCreate; besides being the action bar it posts the delayed ClearPinCodeRunnable in
     * onResume, so with no toolbar that delayed clear does not run.
     */
    var mToolbar: Toolbar? = null


    // 用于处理触摸事件的接口
    interface FolderFragmentCallback: MediaListView{
        /**
         * Returning true consumes the event, so neither the snackbar dismissal nor
         * super.dispatchTouchEvent sees it.
         */
        fun interceptTouch(ev: MotionEvent): Boolean
        /**
         * Returning true ends the activity's back handling before the prevent-tips check and
         * before the screen finishes.
         */
        fun onBackPressed(): Boolean
        /**
         * Called right after DebugDialogLauncher shows its dialog in onBackPressed, so the
         * fragment can mirror that tip.
         */
        fun showPreventTips()

    }

    override fun getRootView(): View? {
        return null
    }

    /**
     * Order matters: the file list first, then a FolderFragmentCallback, then the snackbar
     * dismissal, then the normal dispatch; an event consumed earlier never dismisses the snackbar.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 首先检查当前Fragment是否需要处理
        // The vault folder's file list (a MainView, no FolderFragmentCallback) answers through its own dispatchTouch.
        if ((currentFragment as? PrivateListFileFragment)?.dispatchTouch(ev) == true) return true
        if (currentFragment is FolderFragmentCallback && (currentFragment as FolderFragmentCallback).interceptTouch(ev)) {
            return true
        }

        CoroutineSuspender.dismissSnackOnTouch(this, ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun getSystemBarStyle(): androidx.activity.SystemBarStyle {
        return androidx.activity.SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }

    /**
     * Activity-scoped ViewModel created in onCreate; onActivityResult sets its LiveData for every
     * request code that the branches above it do not return from.
     */
    var pickerViewModel: PickerResultViewModel? = null
    /**
     * Read from the "isPickerMode" intent extra; showFragment passes it both as the new-folder
     * flag and as the picker flag, and while it is true onStop keeps isRequestingPassword false.
     */
    var isPickerMode: Boolean = false
    /**
     * -1 when the intent carries no "sourceFolderId" extra; it is passed unchanged to
     * PrivateListFragment.newInstance.
     */
    var sourceFolderId: Long = -1
    var needsRefresh: Boolean = false
    /**
     * Set in onResume whenever App.requirePinCode was true and cleared only by an OK result for
     * request 8888; while it is true onStop keeps isRequestingPassword false.
     */
    var isShowingVerifyPin = false
    /**
     * Set by onStop when the screen was left with no PIN check, picker or ad in progress; each
     * password and PIN result branch in onActivityResult clears it again.
     */
    var isRequestingPassword = false
    /**
     * Backing field of adShowing as well, so the ad callback and the player both suppress the next
     * password request through this one flag.
     */
    var wasStopped = false

    var fromNotification = false


    /**
     * Read only for notification launches; mode 2 logs its convert event once, guarded by a
     * preference flag.
     */
    var notificationMode: Int = 0

    /** Set when the picker was opened from the empty-vault tip of the folder list. */
    var isAddFromTip = false

    /**
     * The folder that a deep link opens (intent extra "V213_DL_folder_mini", read on a first creation only).
     * PrivateListFragment.tryConsumeDeepLink opens it once its folders are loaded, then clears it.
     */
    var deepLinkFolderMini: LockSummary? = null

    /**
     * Whether the PRIVATE full-screen ad is on screen; the ad callback (EditorFunction2 kind 2) sets it.
     * It is the same flag as wasStopped: a stop while the ad shows is no reason to ask for the PIN.
     */
    var adShowing: Boolean
        get() = wasStopped
        set(value) { wasStopped = value }

    /** True for a screen recreated from saved state: the prompts after the ad ran for the first instance. */
    var skipAfterAd = false

    /** True while a deep link's folder opens first: the prompts after the ad wait for onRestart. */
    var deferAfterAd = false

    /**
     * Runs the prompts that follow the closed PRIVATE ad: the one-time setup-success dialog, else the
     * fingerprint-unlock offer (DrawingSetupLambda's PRIVATE branch does the checks).
     */
    fun onAdClosed() {
        DrawingSetupLambda(1, this, null).invoke(false, AdShowType.PRIVATE)
    }




    /**
     * Back handling runs in order: the file list's own back, a FolderFragmentCallback's back, the
     * one-time prevent-tips prompt, then finishing the screen.
     */
    override fun onBackPressed() {
        // 检查当前Fragment是否需要拦截返回事件
        val currentFragment = this.currentFragment
        if (currentFragment is PrivateListFileFragment && currentFragment.onBackPressed()) return
        if (currentFragment is FolderFragmentCallback) {
            if ((currentFragment as FolderFragmentCallback).onBackPressed()) {
                return
            }
        }

        // 检查是否需要显示PreventTips对话框
        val preferences = AppConfig.getInstance(this)
        // 检查是否是第一次显示
        if (preferences.prefs.getBoolean("is_first_show_prevent_tips", true)) {
            val preferencesAd = AppConfig.getInstance(this)
            if(preferencesAd.prefs.getBoolean("is_can_show_prevent_tips",false)){
                // 标记为非第一次显示
                AppConfig.getInstance(this).prefs.edit()
                    .putBoolean("is_first_show_prevent_tips", false)
                    .apply()

                // Stays false when the DevicePolicyManager query throws or the service is missing,
                // so a failed query shows the tips.
                var isActivate = false
                try {
                    val manager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager?
                    isActivate =
                        manager?.isAdminActive(ComponentName(this, DeviceManagerReceiver::class.java))
                            ?: false
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                if (!isActivate) {
                    // 显示PreventTips对话框
                    DebugDialogLauncher().show(this)
                    // 通知当前Fragment显示PreventTips
                    val currentFragment = this.currentFragment
                    if (currentFragment is FolderFragmentCallback) {
                        (currentFragment as FolderFragmentCallback).showPreventTips()
                    }
                    // Returning here keeps the screen open after the tips dialog instead of
                    // finishing it.
                    return

                }

            }

        }

        // 如果没有Fragment处理返回事件或不需要拦截，则调用父类方法
        val drawerAct = ActivityStack.getPreviousActivity()
        // Before finishing, App.lastErrorCode is set to 1003 when the activity below this one in
        // ActivityStack is MainActivity.
        if (drawerAct is MainActivity){
            App.lastErrorCode = 1003
        }
        super.onBackPressed()
    }

    /**
     * The file list takes the change through notifyItemsChanged; any other current fragment must
     * implement MediaListView for the cast to succeed.
     */
    override fun notifyItemChanged(position: Int, payload: List<Any>) {
        currentFragment?.let {
            // The file list is a business.main.MainView: the selection goes to its select bar.
            if (it is PrivateListFileFragment) { it.notifyItemsChanged(position, payload); return }
            (it as MediaListView).notifyItemChanged(position,payload)
        }
    }

    override fun setOnCountChangedListener(onCountChangedListener: (Int) -> Unit) {
        currentFragment?.let {
            // The file list receives the listener through requestBottomInset instead of
            // setOnCountChangedListener.
            if (it is PrivateListFileFragment) { it.requestBottomInset(onCountChangedListener); return }
            (it as MediaListView).setOnCountChangedListener(onCountChangedListener)
        }

    }


    /**
     * Unlike notifyItemChanged, a fragment that is not a MediaListView is skipped here without a
     * cast.
     */
    override fun onSelectionChanged2() {
        currentFragment?.let {
            if (it !is MediaListView) return
            (it as MediaListView).onSelectionChanged2()
        }
    }

    override fun clearSelection() {
        currentFragment?.let {
            // The file list's clearSelection leaves its grid's select mode, which calls this again.
            if (it !is MediaListView) return
            (it as MediaListView).clearSelection()

        }
    }

    override fun isDirSelectable(folder: FolderItem): Boolean {
        return false
    }

    override fun getListAdapter(): MediaListParams {
        return MediaListParams()
    }

    /**
     * Returns false when no fragment is current; the file list decides through isMediumSelectable.
     */
    override fun canSelectMedium(medium: Medium): Boolean {
        currentFragment?.let {
            // The file list opens the private viewer on the tapped file.
            if (it is PrivateListFileFragment) return it.isMediumSelectable(medium)
            return (it as MediaListView).canSelectMedium(medium)
        }
        return false
    }

    override fun selectItems(items: ArrayList<*>, b: Boolean): Boolean {
        return false
    }

    override fun resetView() {
        currentFragment?.let {
            if (it !is MediaListView) return
            (it as MediaListView).resetView()
        }
    }

    override fun reload() {
    }

    override fun onPageScrolled(i: Int) {

    }

    override fun getData() {
    }

    override fun refresh() {
    }


    /**
     * Request codes are tested in order; 8888 returns early only with RESULT_OK, so for example
     * 8888 with RESULT_CANCELED matches no branch and is posted to pickerViewModel and then passed
     * to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        if (requestCode == 8888 && resultCode == RESULT_OK) {
            isShowingVerifyPin = false
            return
        }


        // A 9990 result shows the reset toast only when the returned intent has "pwd_changed" set,
        // and it is never forwarded to the fragments.
        if(requestCode == 9990) {
            isRequestingPassword = false
            if (resultCode == RESULT_OK && resultData != null) {
                val changePass = resultData.getBooleanExtra("pwd_changed", false)
                if (changePass) {
                    // The dp_64 dimension, converted to whole pixels, is passed as the toast's
                    // offset argument.
                    val offsetPx: Int = resources.getDimension(R.dimen.dp_64).toInt()
                    ToastHelper.showAt(
                        this,
                        getString(R.string.reset_success),
                        0,
                        true,
                        true,
                        false,
                        80,
                        false,
                        offsetPx
                    )
                }
            }
            return  // 直接返回，不执行后续逻辑
        }

        // These codes only clear the password flag; their results are not shared with fragments.
        if(requestCode == 9999 || requestCode == 7777 || requestCode == 6666 || requestCode == 5555){
            isRequestingPassword = false
            return
        }

        // For 9998 the reset toast appears only with RESULT_OK; any result code returns without
        // forwarding.
        if (requestCode == 9998) {
            isRequestingPassword = false
            if (resultCode == RESULT_OK) {
                ToastUtils.showToast(this, getString(R.string.reset_success), true, false, false)
            }
            return
        }

        // 处理不同请求码的返回结果
        if (requestCode == 1011 || requestCode == 1012) {
            isRequestingPassword = false
            App.requirePinCode = false
        } else if (requestCode == 3110) {
            isRequestingPassword = false
            App.requirePinCode = false
            if (resultCode == RESULT_OK) {
                // Other parts of the program learn of a successful PIN reset through this EventBus
                // event.
                EventBus.getDefault().post(PinResetEvent())
            }
        } else if (requestCode == 10000 && resultCode == RESULT_OK) {
            isRequestingPassword = false
            CoroutineLauncher.logEvent("private_protect", "private_protect_actv_click_pop")
            try {
                val dpm = getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
                if (dpm != null && dpm.isAdminActive(ComponentName(this, DeviceManagerReceiver::class.java))) {
                    CoroutineLauncher.logEvent("private_protect", "private_more_protect_on_pop")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return
        } else if (requestCode == 2002) {
            isRequestingPassword = false
        }

        // 使用ViewModel共享数据到当前Fragment
        pickerViewModel?.let {
            it.resultLiveData.value = ActivityResultData(
                requestCode,
                resultCode,
                resultData
            )
        }

        super.onActivityResult(requestCode, resultCode, resultData)
    }

    /**
     * Posted 100 ms after onResume finds App.requirePinCode set, so the flag is cleared shortly
     * after the check instead of during it.
     */
    class ClearPinCodeRunnable : Runnable {
        override fun run() {
            App.requirePinCode = false
        }
    }

    /**
     * The steps run in order: certificate checks, registration, deep-link state, layout,
     * notification tracking, the ad request, insets and bar colours, then the permission request
     * that finally shows the folder list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        Logger2.logDebug("PrivateFolderActivity.onCreate instance=${System.identityHashCode(this)} taskId=$taskId savedInstance=${savedInstanceState != null} App.isRequiredPinCode=${App.requirePinCode} App.isEnterPrivate=${App.activeActivityHashes.isNotEmpty()} App.isPinCodeShowed=${App.isPinExempt} intent.fromNotification=${intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)}")
        // The parity of the current time picks the check: this branch compares only a random
        // prefix of the 31-character slice (1055 − 1024), while the other compares the whole slice
        // with Arrays.equals.
        if(System.currentTimeMillis() % 2L == 0L) {
            try {
                val otherString: String = SignatureVerifierA.readCert(this)
                val substring: String = otherString.substring(1024, 1055)
                val bytes1: ByteArray = substring.toByteArray(Charsets.UTF_8)
                val bytes2: ByteArray = "f932d73752901e7d549d01468d61148".toByteArray(Charsets.UTF_8)
                // begin is drawn from [0, size / 2) and the loop runs over 0..begin inclusive; for
                // a 31-byte slice, size / 2 is 15, so between 1 and 15 leading bytes are compared.
                val begin: Int = SignatureVerifierA.random.nextInt(0, bytes1.size / 2)
                var condition: Boolean = false
                for (i in 0..begin) {
                    if (bytes1.get(i) != bytes2.get(i)) {
                        condition = true
                        break
                    }
                }
                if (condition) {
                    SignatureVerifierA.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureVerifierA.fail()
            }
        } else {
            try {
                val otherString: String = SignatureVerifierA.readCert(this)
                val substring: String = otherString.substring(1024, 1055)
                val bytes1: ByteArray = substring.toByteArray(Charsets.UTF_8)
                val bytes2: ByteArray = "f932d73752901e7d549d01468d61148".toByteArray(Charsets.UTF_8)
                if(!Arrays.equals(bytes2, bytes1)) {
                    SignatureVerifierA.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureVerifierA.fail()
            }
        }
        // The second check applies the same two-way scheme with SignatureVerifierB to the slice
        // from 702 to 733.
        if(System.currentTimeMillis() % 2L == 0L) {
            try {
                var otherString: String = SignatureVerifierB.readCert(this)
                otherString = otherString.substring(702, 733)
                val bytes1: ByteArray = otherString.toByteArray(Charsets.UTF_8)
                val bytes2: ByteArray = "8be4e9ecd6797447ad50bf6fadcceed".toByteArray(Charsets.UTF_8)
                val begin: Int = SignatureVerifierB.random.nextInt(0, bytes1.size / 2)
                var condition: Boolean = false
                for (i in 0..begin) {
                    if (bytes1.get(i) != bytes2.get(i)) {
                        condition = true
                        break
                    }
                }
                if (condition) {
                    SignatureVerifierB.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureVerifierB.fail()
            }
        } else {
            try {
                var otherString: String = SignatureVerifierB.readCert(this)
                otherString = otherString.substring(702, 733)
                val bytes1: ByteArray = otherString.toByteArray(Charsets.UTF_8)
                val bytes2: ByteArray = "8be4e9ecd6797447ad50bf6fadcceed".toByteArray(Charsets.UTF_8)
                if (!Arrays.equals(bytes2, bytes1)) {
                    SignatureVerifierB.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                SignatureVerifierB.fail()
            }
        }

        // Paired with unregisterActivity in onDestroy.
        App.AppUtils.registerActivity(this)
        LanguageUtils.changeLanguage(this, AppPreferences.getInstance(getApplicationContext()).languageIndex)

        // The recovery flag and the deep link are read on a first creation only; a recreated
        // instance starts with deepLinkFolderMini null, so deferAfterAd is false and skipAfterAd
        // is true.
        if (savedInstanceState == null) PrivateRecoveryNotice.refreshPending = false
        if (savedInstanceState == null) deepLinkFolderMini = intent.getParcelableExtra("V213_DL_folder_mini")
        skipAfterAd = savedInstanceState != null
        deferAfterAd = deepLinkFolderMini != null

        setContentView(R.layout.activity_private)

        // NewInstanceFactory with the activity as owner, so one PickerResultViewModel instance
        // lasts across configuration changes.
        pickerViewModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(PickerResultViewModel::class.java)



        val context = App.getAppContext()
        val prefs = AppConfig.getInstance(context)


        fromNotification = intent.getBooleanExtra("PARAM_FROM_NOTIFICATION", false)
        if (fromNotification) {
            notificationMode = intent.getIntExtra("mode", 0) // 读取通知模式
            // The mode-2 event is sent only once, because the preference flag is written before
            // logging.
            if (notificationMode == 2 && !prefs.prefs.getBoolean("has_notice_vault_convert_tracked_type2", false)) {
                prefs.prefs.edit().putBoolean("has_notice_vault_convert_tracked_type2", true).apply()
                AppContextHolder.get()
                AdHelper.logSimpleEvent(AppContextHolder.get(), "notice_vault", "action", "notice_vault_convert_2")
                Logger2.log("SendGA: notice_vault -> notice_vault_convert_2")
            }

        }

        // Any non-empty "event_reset_password_success" extra shows the reset toast at creation.
        if (!TextUtils.isEmpty(intent.getStringExtra("event_reset_password_success"))) {
            ToastUtils.showToast(this, getString(R.string.reset_success), true, false, false)
        }

        // 请求全屏广告

        SplashFullAdHelper.showSplashAd(this, AdShowType.PRIVATE, EditorFunction2(this, 2))


        mToolbar = findViewById(R.id.toolbar)
        if (mToolbar != null) {
            setSupportActionBar(mToolbar)
        }
        
        // 设置WindowInsets监听器
        val rootView = findViewById<View>(R.id.main)
        // Pads the root by the system-bar insets; the !! means the layout must contain R.id.main,
        // and returning insets leaves them for child views too.
        ViewCompat.setOnApplyWindowInsetsListener(rootView!!) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // These extras must be read before the permission callback, which passes them to
        // showFragment.
        if (intent != null) {
            isPickerMode = intent.getBooleanExtra("isPickerMode", false)
            sourceFolderId = intent.getLongExtra("sourceFolderId", -1)
        }


        ViewUtils.setLightStatusBar(window.decorView,false)
        ViewUtils.setLightNavigationBar(window.decorView,false)


        window.statusBarColor = resources.getColor(R.color.white)
        window.navigationBarColor = getResources().getColor(R.color.white);

        val decorView = getWindow().decorView
        val controller = WindowInsetsControllerCompat(getWindow(), decorView)
        controller.isAppearanceLightStatusBars = false

        // The folder list is shown whether or not permission was granted; the callback ignores
        // granted.
        PermissionUtil.launchPhotoVideo(this, { granted: Boolean ->
            showFragment(sourceFolderId, isPickerMode, isPickerMode, false)
        })

    }


    /**
     * A MainEvent rebuilds the folder list in place of the current fragment, without a back-stack
     * entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainEvent) {
        showFragment(sourceFolderId, isPickerMode, isPickerMode, false)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's home arrow goes through the same fragment and prevent-tips checks as
            // the back key.
            onBackPressed() // 调用返回键的行为
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Both callers pass isPickerMode as isNewFolder and false for addToBackStack, so the list
     * replaces the container's root.
     */
    private fun showFragment(folderId: Long, isNewFolder: Boolean, isPickerMode: Boolean, addToBackStack: Boolean) {

        val fragment = PrivateListFragment.newInstance(
            folderId,
            isNewFolder,
            isPickerMode,
            false,
            isPickerMode
        )


        replaceFragment(
            supportFragmentManager,
            fragment,
            "",
            addToBackStack
        )

        // 在后台线程中处理新的列表Fragment: the private-backup recovery check (TaskRunner case 18) hands
        // its result to the fragment, which reloads its folders when something was recovered.
        ErrorLogger.execute { TaskRunner(PrivateListFragmentCallback(fragment, 0), 18).run() }
    }

    companion object {

        /**
         * An empty or null tag replaces with a null tag; the back-stack entry is named after the
         * fragment's class, and commitAllowingStateLoss lets this run after the state has been
         * saved, at the risk of the change being lost on restore.
         */
        @JvmStatic
        fun replaceFragment(
            fragmentManager: FragmentManager, newFragment: Fragment, tag: String?,
            addToBackStack: Boolean
        ) {
            // 替换隐私界面的Fragment
            val transaction = fragmentManager.beginTransaction()
            if (!TextUtils.isEmpty(tag)) {
                transaction.replace(R.id.fragment, newFragment, tag)
            } else {
                transaction.replace(R.id.fragment, newFragment, null)
            }

            val privacyRoot = newFragment is PrivateListFragment
            if (addToBackStack) {
                transaction.addToBackStack(newFragment::class.java.getSimpleName())
            }


            transaction.commitAllowingStateLoss()
        }


        @JvmStatic
        fun showMoveFragment(fragment: Fragment, sourceFolderId: Long, isPickerMode: Boolean, isMove: Boolean) {
            val moveFragment: Fragment = PrivateListFragment.newInstance(sourceFolderId, true, false, isPickerMode, isMove)

            var fragmentTag = ""
            if(isMove){
                fragmentTag = "Move"
            }else{
                fragmentTag = ""

            }


            // 替换隐私界面的Fragment
            val activity = fragment.getActivity()
            if (activity != null) {
                replaceFragment(activity.getSupportFragmentManager(), moveFragment, fragmentTag,true)
            }



        }

        @JvmStatic
        fun showPickerFragment(fragment: Fragment, folder: LockSummary?, isNewFolder: Boolean, folderNum: Int) {
            val bundle = Bundle()
            bundle.putParcelable("om85K6fI", folder)
            bundle.putBoolean("IS_NEW_FOLDER", isNewFolder)
            bundle.putInt("folder_num", folderNum)
            val pickerFragment: Fragment = PickerFileFragment()
            pickerFragment.setArguments(bundle)

            // 替换隐私界面的Fragment
            val activity = fragment.getActivity()
            if (activity != null) {
                replaceFragment(activity.getSupportFragmentManager(), pickerFragment, "Picker",true)
            }

        }

        @JvmStatic
        fun showFolderFiles(fragment: Fragment, folderInfo: LockSnapshot, folderNum: Int) {
            // 创建显示文件夹详情的Fragment
            val folderFragment = PrivateListFileFragment()
            folderFragment.lockSnapshot = folderInfo
            val args = Bundle()
            args.putParcelable("Glx1gaR6", LockSummary(folderInfo))
            args.putInt("folder_num", folderNum)
            folderFragment.setArguments(args)

            // 替换当前Fragment
            val activity = fragment.getActivity()
            if (activity != null) {
                replaceFragment(activity.supportFragmentManager, folderFragment, "",true)
            }

        }

        @JvmStatic
        fun start(context: FragmentActivity){
            val TAG = context.javaClass.simpleName

            Logger2.logDebug("PrivateFolderActivity.start(ctx) ENTER ctx=$TAG App.isRequiredPinCode=${App.requirePinCode} App.isEnterPrivate=${App.activeActivityHashes.isNotEmpty()} App.isPinCodeShowed=${App.isPinExempt}")
            val intent = Intent(context, PrivateFolderActivity::class.java)
            intent.putExtra("isPickerMode", false)
            context.startActivity(intent)
            recordTriggerCount(context)
            intent.setFlags(16777233)

        }

        @JvmStatic
        fun startFromNotification(context: FragmentActivity?, mode: Int) {
            val intent = Intent(context, PrivateFolderActivity::class.java)
            intent.putExtra("isPickerMode", false)
            intent.putExtra("PARAM_FROM_NOTIFICATION", true) // 添加来自通知的参数
            intent.putExtra("mode", mode) // 传递当前模式
            context!!.startActivity(intent)
            recordTriggerCount(context)
            intent.setFlags(16777233)
            Logger2.log("riley, 194涂鸦: 当前mode = $mode")
        }


        @JvmField
        var pendingReset: Boolean = false

        /** When set, a back press in the folder list also finishes this screen. */
        @JvmField
        var finishOnBack: Boolean = false

        const val isFirst = 0
    }

    /**
     * When App.requirePinCode is set and AppPreferences.enabled is false, this pass only sets
     * enabled and opens no PIN screen; otherwise PinCodeActivity opens with request 8888. In both
     * cases isShowingVerifyPin becomes true and the requirement is cleared 100 ms later.
     */
    override fun onResume() {
        super.onResume()
        
        // 记录进入隐私界面
        Logger2.logDebug("PrivateFolderActivity.onResume instance=${System.identityHashCode(this)} taskId=$taskId App.isRequiredPinCode=${App.requirePinCode} App.isEnterPrivate=${App.activeActivityHashes.isNotEmpty()} App.isPinCodeShowed=${App.isPinExempt} isShowingVerifyPin=${isShowingVerifyPin} requestPasswordPage=${isRequestingPassword}")
        if(App.requirePinCode){
            if (!AppPreferences.enabled) {
                AppPreferences.enabled = true
            } else {
                val intentPinCode = Intent(this@PrivateFolderActivity, PinCodeActivity::class.java)
                // Check for specific activities that need isUninstallOrFeedBack flag
                if(this.javaClass.name.contains("UninstallProtectionActivity") || this.javaClass.name.contains("FeedbackActivity")){
                    intentPinCode.putExtra("isUninstallOrFeedBack", true)
                }
                intentPinCode.putExtra("from_background", true)
                startActivityForResult(intentPinCode, 8888)
            }
            isShowingVerifyPin = true
            isRequestingPassword = false
            mToolbar?.postDelayed(ClearPinCodeRunnable(), 100)
        }


    }



    /**
     * For example, once the deep-linked folder has opened and the fragment cleared
     * deepLinkFolderMini, the first restart runs the deferred prompts once and resets
     * deferAfterAd.
     */
    override fun onRestart() {
        super.onRestart()
        // Prompts put off for a deep link run once its folder has been opened (the link is consumed).
        if (deferAfterAd && deepLinkFolderMini == null) {
            deferAfterAd = false
            onAdClosed()
        }
    }

    /**
     * Clears the shared pendingReset flag and the PIN requirement, unregisters from App, and
     * queues a backup job.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (pendingReset) {
            pendingReset = false
        }

        // 重置需要刷新的标记
        needsRefresh = false

        App.AppUtils.unregisterActivity(this)
        // 重置 App.isRequiredPinCode
        App.requirePinCode = false

        val workRequest: OneTimeWorkRequest =
            OneTimeWorkRequest.Builder(BackupWorker::class.java).build()
        WorkManager.getInstance(this).enqueue(workRequest)



    }

    /**
     * isRequestingPassword ends up true only when no PIN check is showing, the screen is not in
     * picker mode and wasStopped is false; for example, a plain home-button exit sets it, while a
     * stop during the PRIVATE ad leaves it false.
     */
    override fun onStop() {
        super.onStop()


        if ((isShowingVerifyPin || isPickerMode)) {
            isRequestingPassword = false
        } else {
            // wasStopped is true while the PRIVATE ad shows (adShowing) or after the player was opened on purpose.
            isRequestingPassword = !wasStopped
        }


            // The request has no unique name, so every stop enqueues another backup job.
            val workRequest: OneTimeWorkRequest =
                OneTimeWorkRequest.Builder(BackupWorker::class.java).build()
            WorkManager.getInstance(this).enqueue(workRequest)




    }


    override fun onWindowFocusChanged(flag: Boolean) {
        super.onWindowFocusChanged(flag)
        // Publishes window focus to ActivityStateFlows.privateState, so observers can tell whether
        // this screen currently has focus.
        ActivityStateFlows.privateState.value = flag
    }

}
