/*
 * Builds a debug screen of switches, text fields and buttons that show and change locally stored
 * ad and debug settings. onCreateView reads each value from the SharedPreferences of a
 * PrefsHolder, or from the AppSettings store, and puts it on its widget. Only after that does it
 * attach a listener, so restoring the initial state never triggers a write. A few switches save
 * through inline lambdas; most widgets hand the PrefsHolder, the binding or this fragment to small
 * listener classes, together with an integer argument. The binding exists only from onCreateView
 * to onDestroyView, and showToast needs the fragment to be attached.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.settings.PinnedFolders
import app.callbacks.DispatchHelper
import app.dispatch6.ClickDispatcher2
import app.dispatch6.ClickDispatcher3
import app.dispatch6.ClickDispatcher as MultiActionClickListener
import app.evronex.ActionClickListener
import app.settings.PrefsHolder
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.dialog.DebugClickListener
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.MultiClickListener
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings

class DebugAdSettingsFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; code running outside that window must
     * not dereference it with !!.
     */
    var viewBinding: FragmentAdDebugBinding? = null

    /**
     * Created on first access, which must happen while the fragment is attached, because
     * requireContext throws otherwise; every later read reuses the same instance.
     */
    val appSettings by lazy {
        AppSettings(requireContext())
    }

    /** The settings store under the name the Java listeners read (AdDebugRadioListener). */
    val helper: AppSettings get() = appSettings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes, and the
        // section is set again on each onCreate.
        val pageViewModel = ViewModelProvider(this).get(PageViewModel::class.java)
        // Falls back to 1 both when arguments is null and when the Bundle lacks the key, so a
        // fragment created without arguments still gets section 1.
        val i = arguments?.getInt("section_number", 1) ?: 1
        pageViewModel.setSection(i)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentAdDebugBinding.inflate(inflater, container, false)
        // This local alias cannot be null here because the field was assigned on the line above,
        // and it spares the many setups below from null checks.
        val binding = viewBinding!!
        val vault = requireContext()
        val cryptGetter = PrefsHolder(vault)
        // This single SharedPreferences instance is read for every switch and captured by the
        // inline lambdas, while the listener classes receive the PrefsHolder itself.
        val sharedPreferences = cryptGetter.prefs

        // No saved selection is restored to this radio group here before its listener is attached.
        binding.rgBannerType.setOnCheckedChangeListener(BannerTypeRadioListener(binding, cryptGetter))

        run {
            // Each block reads the flag first and sets isChecked before attaching the listener,
            // because setChecked fires OnCheckedChangeListener when the state changes, so the
            // reverse order would write the just-read value back each time the view is created.
            // The default passed to getBoolean is what the switch shows until the key is first
            // written.
            val checked = sharedPreferences.getBoolean("debugDelete", true)
            binding.switchDebugDelete.apply {
                isChecked = checked
                // DebugFlagSwitchListener is reused with 1 and 2 further down; within each
                // listener class in this method, every switch gets a different integer.
                setOnCheckedChangeListener(DebugFlagSwitchListener(cryptGetter, 0))
            }
        }

        run {
            val checked = sharedPreferences.getBoolean("debugCopy", true)
            binding.switchDebugCopy.isChecked = checked
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a read right after the toggle already sees the new value.
            binding.switchDebugCopy.setOnCheckedChangeListener { _, isChecked -> sharedPreferences.edit().putBoolean("debugCopy", isChecked).apply() }
        }

        run {
            val checked = sharedPreferences.getBoolean("debugMove", true)
            binding.switchDebugMove.isChecked = checked
            binding.switchDebugMove.setOnCheckedChangeListener(DebugSplashToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugRename", true)
            binding.switchDebugRename.isChecked = checked
            binding.switchDebugRename.setOnCheckedChangeListener { _, isChecked -> sharedPreferences.edit().putBoolean("debugRename", isChecked).apply() }
        }

        run {
            // debugClean and every switch after it, up to debugRecentBack, starts unchecked when
            // its key has never been written.
            val checked = sharedPreferences.getBoolean("debugClean", false)
            binding.switchDebugClean.isChecked = checked
            binding.switchDebugClean.setOnCheckedChangeListener(DebugSplashToggleListener(cryptGetter, 2))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPrivate", false)
            binding.switchDebugPrivate.isChecked = checked
            binding.switchDebugPrivate.setOnCheckedChangeListener(DebugBannerToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugRecent", false)
            binding.switchDebugRecent.isChecked = checked
            binding.switchDebugRecent.setOnCheckedChangeListener(DebugVideoToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugList", false)
            binding.switchDebugList.isChecked = checked
            binding.switchDebugList.setOnCheckedChangeListener(DebugListToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugVideo", false)
            binding.switchDebugVideo.isChecked = checked
            binding.switchDebugVideo.setOnCheckedChangeListener(DebugMiscToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugEditSave", false)
            binding.switchDebugEditSave.isChecked = checked
            binding.switchDebugEditSave.setOnCheckedChangeListener(DebugEditToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugDetail", false)
            binding.switchDebugDetail.isChecked = checked
            binding.switchDebugDetail.setOnCheckedChangeListener(DebugEditToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugDetailExit", false)
            binding.switchDebugDetailExit.isChecked = checked
            binding.switchDebugDetailExit.setOnCheckedChangeListener(DebugEditToggleListener(cryptGetter, 2))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugCleanBack", false)
            binding.switchDebugCleanBack.isChecked = checked
            binding.switchDebugCleanBack.setOnCheckedChangeListener(DebugPrefsToggleListener(cryptGetter, 2))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugSettingBack", false)
            binding.switchDebugSettingBack.isChecked = checked
            binding.switchDebugSettingBack.setOnCheckedChangeListener(DebugSplashAdToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugVideoBack", false)
            binding.switchDebugVideoBack.isChecked = checked
            binding.switchDebugVideoBack.setOnCheckedChangeListener(DebugFlagSwitchListener(cryptGetter, 2))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPrivateBack", false)
            binding.switchDebugPrivateBack.isChecked = checked
            binding.switchDebugPrivateBack.setOnCheckedChangeListener { _, isChecked -> sharedPreferences.edit().putBoolean("debugPrivateBack", isChecked).apply() }
        }

        run {
            val checked = sharedPreferences.getBoolean("debugListBack", false)
            binding.switchDebugListBack.isChecked = checked
            binding.switchDebugListBack.setOnCheckedChangeListener(DebugSplashToggleListener(cryptGetter, 3))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugRecentBack", false)
            binding.switchDebugRecentBack.isChecked = checked
            binding.switchDebugRecentBack.setOnCheckedChangeListener(DebugPrefsToggleListener(cryptGetter, 0))
        }

        // The hint shows the stored expiry, defaulting to 30L * 60 * 1000 = 1,800,000 ms (30
        // minutes); the L keeps the product in Long arithmetic to match getLong.
        binding.etExpiredTime.hint = DispatchHelper.concatLongWithStrings(sharedPreferences.getLong("debugExpiredTime", 30L * 60 * 1000), "splash ad过期时间，默认30*60*1000ms,\nnow=", "ms")

        // Setting a value is left to listener objects that receive the binding and this fragment
        // along with the store; only some resets, like the one below, are written inline.
        binding.btnSetExpiredTime.setOnClickListener(MultiClickListener(cryptGetter, 1, binding, this))

        // The reset writes the same constant used as the read default above, so stored value and
        // default agree; the hint is not updated here and only shows the new value once the view
        // is rebuilt.
        binding.btnResetExpiredTime.setOnClickListener { sharedPreferences.edit().putLong("debugExpiredTime", 30L * 60 * 1000).apply(); showToast("重置成功") }

        // Default minimum is 1500 ms; the reset lambda two lines below writes that same number
        // back.
        binding.etSplashMinTime.hint = DispatchHelper.concatLongWithStrings(sharedPreferences.getLong("debugSplashMinTime", 1500L), "splash ad最短时长，默认1500ms,\nnow=", "ms")

        binding.btnSetSplashMinTime.setOnClickListener(SplashMinTimeClickListener(cryptGetter, binding, this))

        binding.btnResetSplashMinTime.setOnClickListener { sharedPreferences.edit().putLong("debugSplashMinTime", 1500L).apply(); showToast("重置成功") }

        binding.etSplashMaxTime.hint = DispatchHelper.concatLongWithStrings(sharedPreferences.getLong("debugSplashMaxTime", 11000L), "splash ad最长时长，默认11000ms,\nnow=", "ms")

        binding.btnSetSplashMaxTime.setOnClickListener(SplashMaxTimeClickListener(cryptGetter, binding, this))

        // The remaining resets go to listener objects built from an integer kind, the store and
        // this fragment, with the argument order differing between classes.
        binding.btnResetSplashMaxTime.setOnClickListener(DebugClickListener(1, cryptGetter, this))

        // 24L * 60 * 60 * 1000 = 86,400,000 ms, one day, the same figure written out in the hint
        // text.
        binding.etIntervalTime.hint = DispatchHelper.concatLongWithStrings(sharedPreferences.getLong("debugIntervalTime", 24L * 60 * 60 * 1000), "splash ad间隔，默认86400000ms,\nnow=", "ms")

        binding.btnSetIntervalTime.setOnClickListener(MultiArgClickListener(cryptGetter, 0, binding, this))

        binding.btnResetIntervalTime.setOnClickListener(ActionClickListener(5, cryptGetter, this))

        // Default detection delay is 500 ms when the key is unset.
        binding.etAdDelayTime.hint = DispatchHelper.concatLongWithStrings(sharedPreferences.getLong("debugAdDelayTime", 500L), "splash ad 延迟检测时间,默认 = 500ms,\nnow=", "ms")

        binding.btnSetAdDelayTime.setOnClickListener(DebugClickHandler(cryptGetter, binding, this, 0))

        binding.btnResetAdDelayTime.setOnClickListener(MultiActionClickListener(3, cryptGetter, this))

        run {
            val checked = sharedPreferences.getBoolean("debugOldSplash", true)
            binding.switchDebugOldSplash.isChecked = checked
            binding.switchDebugOldSplash.setOnCheckedChangeListener(DebugFlagSwitchListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugNewSplash", true)
            binding.switchDebugNewSplash.isChecked = checked
            binding.switchDebugNewSplash.setOnCheckedChangeListener(DebugSplashToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugMainBanner", false)
            binding.switchDebugMainBanner.isChecked = checked
            binding.switchDebugMainBanner.setOnCheckedChangeListener(DebugBannerToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugVideoBanner", false)
            binding.switchDebugVideoBanner.isChecked = checked
            binding.switchDebugVideoBanner.setOnCheckedChangeListener(DebugVideoToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPublicListBanner", true)
            binding.switchDebugPublicListBanner.isChecked = checked
            binding.switchDebugPublicListBanner.setOnCheckedChangeListener(DebugListToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPublicDetailBanner", true)
            binding.switchDebugPublicDetailBanner.isChecked = checked
            binding.switchDebugPublicDetailBanner.setOnCheckedChangeListener(DebugMiscToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPrivateListBanner", true)
            binding.switchDebugPrivateListBanner.isChecked = checked
            binding.switchDebugPrivateListBanner.setOnCheckedChangeListener(DebugPrivateListToggleListener(cryptGetter, 0))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugPrivateDetailBanner", true)
            binding.switchDebugPrivateDetailBanner.isChecked = checked
            binding.switchDebugPrivateDetailBanner.setOnCheckedChangeListener(DebugPrefsToggleListener(cryptGetter, 1))
        }

        run {
            val checked = sharedPreferences.getBoolean("debugShowSplashAd", true)
            binding.switchDebugShowSplashAd.isChecked = checked
            binding.switchDebugShowSplashAd.setOnCheckedChangeListener(DebugSplashAdToggleListener(cryptGetter, 0))
        }


        binding.btnDebugPage.setOnClickListener(ClickDispatcher2(this, 20))

        // The A/B-test controls read from AppSettings rather than from the PrefsHolder preferences
        // used above.
        val okResult = appSettings.getBoolean("DEBUG_ABTEST", false)
        binding.switchAbTest.isChecked = okResult
        // Each click flips the stored flag and mirrors it on the switch (as AdDebugFragment's ActivityClickListener kind 2).
        binding.switchAbTest.setOnClickListener {
            val enabled = !appSettings.getBoolean("DEBUG_ABTEST", false)
            PinnedFolders.putBoolean("DEBUG_ABTEST", enabled)
            binding.switchAbTest.isChecked = enabled
        }

        // Stored values 0, 1 and 2 check the matching radio button; any other result, -1 included,
        // leaves this code checking nothing.
        when (appSettings.getInt(-1, "DEBUG_ABTEST_TYPE")) {
            0 -> binding.radioButton1.isChecked = true
            1 -> binding.radioButton2.isChecked = true
            2 -> binding.radioButton3.isChecked = true
        }

        // Attached after the initial check, so restoring the saved type does not reach the
        // listener.
        binding.rgAbTestType.setOnCheckedChangeListener(AdDebugRadioListener(binding, this))

        // The switch only displays the flag; taps are taken by itemFullAdsShowInterval, whose
        // listener receives the binding.
        binding.switchFullAdsShowInterval.apply {
            isChecked = appSettings.getBoolean("debug_full_ads_show_interval", false)
        }

        binding.itemFullAdsShowInterval.setOnClickListener(DebugClickListener(2, this, binding))

        binding.btnFullAdsOption.setOnClickListener(DebugButtonClickListener(this, 0))

        run {
            val checked = appSettings.getBoolean("debug_buy_ad", false)
            binding.switchBuyAd.isChecked = checked
            // As with the interval row, the buy-ad switch gets no listener of its own; the row's
            // listener receives the binding.
            binding.itemBuyAd.setOnClickListener(ActionClickListener(6, this, binding))
            val cloudResult = appSettings.getBoolean("DEBUG_FULL_AD_TEST", false)
            binding.switchFullAdTest.isChecked = cloudResult
            // A click listener rather than a checked-change listener, so only user taps reach it,
            // not the isChecked assignment above.
            binding.switchFullAdTest.setOnClickListener(MultiActionClickListener(4, this, binding))
            // Only the exact strings "0" and "1" are recognised; a stored value such as "2" shows
            // the 0 option without the stored value being rewritten.
            val binding7 = appSettings.getString("debug_full_ad_ab", "0")
            when {
                binding7 == "0" -> binding.rbFullAdAb0.isChecked = true
                binding7 == "1" -> binding.rbFullAdAb1.isChecked = true
                else -> binding.rbFullAdAb0.isChecked = true
            }
            // The 1 button passes "1" to storage.FileWriter.write, and any other checked id passes
            // "0", so the value handed over is always one of the two strings the reader above
            // accepts.
            binding.rgFullAdAb.setOnCheckedChangeListener { _, checkedId -> storage.FileWriter.write(if (checkedId == binding.rbFullAdAb1.id) "1" else "0", "debug_full_ad_ab") }
            // run is inline, so this return leaves onCreateView itself with the inflated root, not
            // just the run block.
            return binding.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that the fragment, which can outlive its view on the back stack,
        // does not keep references to destroyed views.
        viewBinding = null
    }

    /**
     * Uses requireContext, so calling this after the fragment is detached throws
     * IllegalStateException.
     */
    fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }
}
