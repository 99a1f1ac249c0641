/*
 * Builds a debug page of ad settings from two preference stores. On view creation it reads each
 * flag and time from the DebugPrefs store and shows it on a switch or in an edit-text hint, then
 * attaches a small listener object built with that store. A second group of A/B and full-screen-ad
 * flags is read from and written to MediaDatabase's prefs through the lazy helper. Apart from the
 * banner-type group, every control is seeded before its listener is attached. The view binding
 * exists only between onCreateView and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import app.actions.ClickDispatcher2
import app.actions.DebugClearClickListener
import app.actions.DialogClickListener2
import app.ui.listener.AdSettingsClickListener
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.list.ClickDispatcher
import com.bramerel.edit.collage.collage.TabOrDebugClickListener
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.ViewHolderClickListener
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.ActivityClickListener
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import app.editor.callbacks.ClickDispatcher as ListClickDispatcher
import app.events.DebugPrefs
import app.deferred.MediaDatabase

class AdDebugFragment : Fragment() {

    /**
     * Fetched on first use, which happens in onCreateView, and then cached for the fragment's
     * lifetime. requireContext() throws if that first use happens while the fragment is not
     * attached to a context.
     */
    val helper by lazy {
        MediaDatabase.getInstance(requireContext())
    }

    /**
     * requireContext() throws IllegalStateException when the fragment is detached, so call this
     * only while it is attached, as the click handlers set up in onCreateView are.
     */
    fun showToast(msg: String) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * Non-null only from onCreateView to onDestroyView. Reading binding outside that window throws
     * NullPointerException, so code that may run after the view is gone must check _binding
     * instead.
     */
    private var _binding: FragmentAdDebugBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The model is scoped to this fragment. The section number comes from the arguments; 1 is
        // used both when the key is missing and when no arguments were set at all.
        ViewModelProvider(this).get(PageViewModel::class.java).apply {
            setSection(arguments?.getInt("section_number", 1) ?: 1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentAdDebugBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val context = requireContext()

        // One preference wrapper is passed to every switch listener and every time-button listener
        // below.
        val requiredInt: DebugPrefs = DebugPrefs(context)

        // Installed on the banner-type group before any switch is seeded, so seeding the switches below does
        // not reach it.
        val bannerChoice: BannerChoice = BannerChoice(binding, requiredInt)

        binding.rgBannerType.setOnCheckedChangeListener(bannerChoice)

        // Each switch default below is the state shown when its key has never been stored, e.g.
        // debugDelete shows on and debugClean shows off.
        val sharedPreferences: SharedPreferences = requiredInt.prefs

        val debugDeleteEnabled = sharedPreferences.getBoolean("debugDelete", true)
        val switch = binding.switchDebugDelete
        switch.isChecked = debugDeleteEnabled
        // Attached after isChecked is set, so seeding the switch does not fire it. Each listener
        // class takes only the shared store and a number. Each class-and-number pair appears on
        // just one switch in this method, so the number is what tells instances of one class
        // apart.
        switch.setOnCheckedChangeListener(DebugFlagSwitchListener(requiredInt, 0))

        val debugCopyEnabled = sharedPreferences.getBoolean("debugCopy", true)
        val switch2 = binding.switchDebugCopy
        switch2.isChecked = debugCopyEnabled
        switch2.setOnCheckedChangeListener(FeatureToggleListener(requiredInt, 0))

        val debugMoveEnabled = sharedPreferences.getBoolean("debugMove", true)
        val switch3 = binding.switchDebugMove
        switch3.isChecked = debugMoveEnabled
        // DebugSettingToggleListener appears with 1, 2, 3 and 0 across the move, rename,
        // video-back and main-banner switches.
        switch3.setOnCheckedChangeListener(DebugSettingToggleListener(requiredInt, 1))

        val debugRenameEnabled = sharedPreferences.getBoolean("debugRename", true)
        val switch4 = binding.switchDebugRename
        switch4.isChecked = debugRenameEnabled
        switch4.setOnCheckedChangeListener(DebugSettingToggleListener(requiredInt, 2))

        val debugCleanEnabled = sharedPreferences.getBoolean("debugClean", false)
        val switch5 = binding.switchDebugClean
        switch5.isChecked = debugCleanEnabled
        switch5.setOnCheckedChangeListener(PrefSwitchListenerD(requiredInt, 1))

        val debugPrivateEnabled = sharedPreferences.getBoolean("debugPrivate", false)
        val switch6 = binding.switchDebugPrivate
        switch6.isChecked = debugPrivateEnabled
        switch6.setOnCheckedChangeListener(PrefSwitchListenerE(requiredInt, 1))

        val debugRecentEnabled = sharedPreferences.getBoolean("debugRecent", false)
        val switch7 = binding.switchDebugRecent
        switch7.isChecked = debugRecentEnabled
        switch7.setOnCheckedChangeListener(PrefSwitchListenerF(requiredInt, 1))

        val debugListEnabled = sharedPreferences.getBoolean("debugList", false)
        val switch8 = binding.switchDebugList
        switch8.isChecked = debugListEnabled
        switch8.setOnCheckedChangeListener(DebugPrefSwitchListener(requiredInt, 2))

        val debugVideoEnabled = sharedPreferences.getBoolean("debugVideo", false)
        val switch9 = binding.switchDebugVideo
        switch9.isChecked = debugVideoEnabled
        switch9.setOnCheckedChangeListener(PrefSwitchListenerH(requiredInt, 1))

        val debugEditSaveEnabled = sharedPreferences.getBoolean("debugEditSave", false)
        val switch10 = binding.switchDebugEditSave
        switch10.isChecked = debugEditSaveEnabled
        switch10.setOnCheckedChangeListener(PrefSwitchListenerH(requiredInt, 0))

        val debugDetailEnabled = sharedPreferences.getBoolean("debugDetail", false)
        val switch11 = binding.switchDebugDetail
        val flagSwitchListener = DebugFlagSwitchListener(
            requiredInt, 2
        )
        switch11.isChecked = debugDetailEnabled
        switch11.setOnCheckedChangeListener(flagSwitchListener)

        val debugDetailExitEnabled = sharedPreferences.getBoolean("debugDetailExit", false)
        val switch12 = binding.switchDebugDetailExit
        val splashToggleListener = SplashToggleListener(
            requiredInt, 2
        )
        switch12.isChecked = debugDetailExitEnabled
        switch12.setOnCheckedChangeListener(splashToggleListener)

        val debugCleanBackEnabled = sharedPreferences.getBoolean("debugCleanBack", false)
        val switch13 = binding.switchDebugCleanBack
        val settingBackSwitch = FeatureToggleListener(
            requiredInt, 1
        )
        switch13.isChecked = debugCleanBackEnabled
        switch13.setOnCheckedChangeListener(settingBackSwitch)

        val debugSettingBackEnabled = sharedPreferences.getBoolean("debugSettingBack", false)
        val switch14 = binding.switchDebugSettingBack
        val debugToggleListener = DebugToggleListener(
            requiredInt, 1
        )
        switch14.isChecked = debugSettingBackEnabled
        switch14.setOnCheckedChangeListener(debugToggleListener)

        val debugVideoBackEnabled = sharedPreferences.getBoolean("debugVideoBack", false)
        val switch15 = binding.switchDebugVideoBack
        val settingToggleListener = DebugSettingToggleListener(
            requiredInt, 3
        )
        switch15.isChecked = debugVideoBackEnabled
        switch15.setOnCheckedChangeListener(settingToggleListener)

        val debugPrivateBackEnabled = sharedPreferences.getBoolean("debugPrivateBack", false)
        val switch16 = binding.switchDebugPrivateBack
        val listenerD = PrefSwitchListenerD(
            requiredInt, 2
        )
        switch16.isChecked = debugPrivateBackEnabled
        switch16.setOnCheckedChangeListener(listenerD)

        val debugListBackEnabled = sharedPreferences.getBoolean("debugListBack", false)
        val switch17 = binding.switchDebugListBack
        val switchListenerE = PrefSwitchListenerE(
            requiredInt, 2
        )
        switch17.isChecked = debugListBackEnabled
        switch17.setOnCheckedChangeListener(switchListenerE)

        val debugRecentBackEnabled = sharedPreferences.getBoolean("debugRecentBack", false)
        val switch18 = binding.switchDebugRecentBack
        val switchListener = DebugPrefSwitchListener(
            requiredInt, 0
        )
        switch18.isChecked = debugRecentBackEnabled
        switch18.setOnCheckedChangeListener(switchListener)

        // The now= part of the hint is read once here, so a newly set value shows only after the
        // view is rebuilt. 1800000 ms is the 30*60*1000 (30 minutes) named in the hint.
        binding.etExpiredTime.setHint(
            "splash ad过期时间，默认30*60*1000ms,\nnow=" +
                    sharedPreferences.getLong("debugExpiredTime", 1800000L) + "ms"
        )
        // DebugMultiClickListener serves two set buttons, told apart by its last argument: 0 here
        // and 1 for the ad delay time.
        binding.btnSetExpiredTime.setOnClickListener(DebugMultiClickListener(requiredInt, binding, this, 0))
        // Each reset button uses its own listener class, built from a leading number, the store
        // and the fragment. This argument order differs from the set buttons' listeners.
        binding.btnResetExpiredTime.setOnClickListener(ViewHolderClickListener(2, requiredInt, this))

        binding.etSplashMinTime.setHint(
            "splash ad最短时长，默认1500ms,\nnow=" +
                    sharedPreferences.getLong("debugSplashMinTime", 1500L) + "ms"
        )
        binding.btnSetSplashMinTime.setOnClickListener(
            TabOrDebugClickListener(requiredInt, 1, binding, this)
        )
        // This ClickDispatcher comes from app.list. The class imported as ListClickDispatcher,
        // used for the buy button, is a different one.
        binding.btnResetSplashMinTime.setOnClickListener(
            ClickDispatcher(
                8, requiredInt, this
            )
        )

        // The defaults in these reads match the hint texts: 1500 ms for the minimum and 11000 ms
        // (11 s) for the maximum.
        binding.etSplashMaxTime.setHint(
            "splash ad最长时长，默认11000ms,\nnow=" +
                    sharedPreferences.getLong("debugSplashMaxTime", 11000L) + "ms"
        )
        binding.btnSetSplashMaxTime.setOnClickListener(
            DebugSplashTimeListener(requiredInt, binding, this)
        )
        binding.btnResetSplashMaxTime.setOnClickListener(
            ActivityClickListener(1, requiredInt, this)
        )

        // 86400000 ms is 24*60*60*1000, one day.
        binding.etIntervalTime.setHint(
            "splash ad间隔，默认86400000ms,\nnow=" +
                    sharedPreferences.getLong("debugIntervalTime", 86400000L) + "ms"
        )
        // Same rule as the other set buttons (the settings twin's MultiArgClickListener kind 0): a
        // number is stored as debugIntervalTime, anything else only shows the error toast.
        binding.btnSetIntervalTime.setOnClickListener {
            try {
                // toLong() throws NumberFormatException for an empty field or for input such as
                // "1.5" or "12a". That lands in the catch and leaves the stored value unchanged.
                val intervalTime = binding.etIntervalTime.text.toString().toLong()
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the success toast does not wait for the disk write.
                requiredInt.prefs.edit().putLong("debugIntervalTime", intervalTime).apply()
                showToast("设置成功")
            } catch (e: Exception) {
                showToast("请输入正确的数字")
            }
        }
        binding.btnResetIntervalTime.setOnClickListener(
            ClickDispatcher2(2, requiredInt, this)
        )

        binding.etAdDelayTime.setHint(
            "splash ad 延迟检测时间,默认 = 500ms,\nnow=" +
                sharedPreferences.getLong("debugAdDelayTime", 500L) + "ms"
        )
        binding.btnSetAdDelayTime.setOnClickListener(
            DebugMultiClickListener(requiredInt, binding, this, 1)
        )
        binding.btnResetAdDelayTime.setOnClickListener(
            DebugClearClickListener(4, requiredInt, this)
        )

        // Defaults are true again for the old, new and show splash switches and for the public and
        // private list and detail banners. The main and video banners default to false.
        val debugOldSplashEnabled = sharedPreferences.getBoolean("debugOldSplash", true)
        val switch19 = binding.switchDebugOldSplash
        val debugToggleListener2 = SplashToggleListener(requiredInt, 0)
        switch19.isChecked = debugOldSplashEnabled
        switch19.setOnCheckedChangeListener(debugToggleListener2)

        val debugNewSplashEnabled = sharedPreferences.getBoolean("debugNewSplash", true)
        val switch20 = binding.switchDebugNewSplash
        val debugToggleListener3 = DebugToggleListener(requiredInt, 0)
        switch20.isChecked = debugNewSplashEnabled
        switch20.setOnCheckedChangeListener(debugToggleListener3)

        val debugMainBannerEnabled = sharedPreferences.getBoolean("debugMainBanner", false)
        val switch21 = binding.switchDebugMainBanner
        val settingToggleListener2 = DebugSettingToggleListener(
            requiredInt, 0
        )
        switch21.isChecked = debugMainBannerEnabled
        switch21.setOnCheckedChangeListener(settingToggleListener2)

        val debugVideoBannerEnabled = sharedPreferences.getBoolean("debugVideoBanner", false)
        val switch22 = binding.switchDebugVideoBanner
        val listenerD2 = PrefSwitchListenerD(
            requiredInt, 0
        )
        switch22.isChecked = debugVideoBannerEnabled
        switch22.setOnCheckedChangeListener(listenerD2)

        val debugPublicListBannerEnabled = sharedPreferences.getBoolean("debugPublicListBanner", true)
        val switch23 = binding.switchDebugPublicListBanner
        val switchListenerE2 = PrefSwitchListenerE(
            requiredInt, 0
        )
        switch23.isChecked = debugPublicListBannerEnabled
        switch23.setOnCheckedChangeListener(switchListenerE2)

        val debugPublicDetailBannerEnabled = sharedPreferences.getBoolean("debugPublicDetailBanner", true)
        val switch24 = binding.switchDebugPublicDetailBanner
        val switchListener2 = PrefSwitchListenerF(
            requiredInt, 0
        )
        switch24.isChecked = debugPublicDetailBannerEnabled
        switch24.setOnCheckedChangeListener(switchListener2)

        val debugPrivateListBannerEnabled = sharedPreferences.getBoolean("debugPrivateListBanner", true)
        val switch25 = binding.switchDebugPrivateListBanner
        val debugPrefSwitchListener = DebugPrefSwitchListener(
            requiredInt, 1
        )
        switch25.isChecked = debugPrivateListBannerEnabled
        switch25.setOnCheckedChangeListener(debugPrefSwitchListener)

        val debugPrivateDetailBannerEnabled = sharedPreferences.getBoolean("debugPrivateDetailBanner", true)
        val switch26 = binding.switchDebugPrivateDetailBanner
        val flagSwitchListener2 = DebugFlagSwitchListener(
            requiredInt, 1
        )
        switch26.isChecked = debugPrivateDetailBannerEnabled
        switch26.setOnCheckedChangeListener(flagSwitchListener2)

        val debugShowSplashAdEnabled = sharedPreferences.getBoolean("debugShowSplashAd", true)
        val switch27 = binding.switchDebugShowSplashAd
        val splashToggleListener2 = SplashToggleListener(
            requiredInt, 1
        )
        switch27.isChecked = debugShowSplashAdEnabled
        switch27.setOnCheckedChangeListener(splashToggleListener2)

        binding.btnDebugAction.setOnClickListener(
            DialogClickListener2(this, 13)
        )

        // The A/B test flags live in helper.prefs, a different store from the DebugPrefs
        // file used for the switches above.
        val boolean = helper.prefs.getBoolean("DEBUG_ABTEST", false)

        // A click listener is used here rather than a checked-change listener, so only a user tap
        // reaches it and setting isChecked never does.
        binding.switchAbTest.apply {
            isChecked = boolean
            // Inside apply, this is the switch, so the fragment is passed as this@AdDebugFragment.
            // ActivityClickListener is also used for a reset button with a different argument list
            // (1, store, fragment).
            setOnClickListener(ActivityClickListener(2, this@AdDebugFragment, binding))
        }

        // -1 is the default when no type is stored. Like any value other than 0, 1 or 2, it
        // matches no branch and leaves all three buttons unchecked; e.g. a stored 1 checks
        // radioButton2.
        var int = helper.prefs.getInt("DEBUG_ABTEST_TYPE", -1)

        when(int){
            0 -> binding.radioButton1.isChecked = true
            1 -> binding.radioButton2.isChecked = true
            2 -> binding.radioButton3.isChecked = true
        }

        val sw = binding.rgAbTestType
        // Attached after the initial selection, so restoring the stored type does not fire the
        // listener.
        // The checked button is stored as A/B test type 0, 1 or 2 (as DebugActivity's buttons
        // store it); an id matching none of them stores nothing.
        sw.setOnCheckedChangeListener { _, checkedId ->
            val abType = when (checkedId) {
                // Clearing the group reports checkedId -1, which matches no branch and so keeps
                // the stored type.
                binding.radioButton1.id -> 0
                binding.radioButton2.id -> 1
                binding.radioButton3.id -> 2
                else -> return@setOnCheckedChangeListener
            }
            helper.prefs.edit().putInt("DEBUG_ABTEST_TYPE", abType).apply()
        }

        // This switch only displays the flag; taps are taken by the surrounding item row below.
        var boolean2 = helper.prefs.getBoolean("debug_full_ads_show_interval", false)

        binding.switchFullAdsShowInterval.isChecked = boolean2

        // Here ClickDispatcher2 is built with the fragment and the binding, unlike the interval
        // reset button's (2, store, fragment).
        binding.itemFullAdsShowInterval.setOnClickListener(ClickDispatcher2(3, this, binding))

        binding.btnBuyDisableAd.setOnClickListener(
            ListClickDispatcher(this, 19)
        )
        var boolean3 = helper.prefs.getBoolean("debug_buy_ad", false)

        binding.switchBuyAd.isChecked = boolean3
        // As with the full-ads-interval row, the item row takes the tap, and the switch is only
        // seeded from debug_buy_ad.
        binding.itemBuyAd.setOnClickListener(
            AdSettingsClickListener(2, this, binding)
        )

        var booleanFull = helper.prefs.getBoolean("DEBUG_FULL_AD_TEST", false)

        binding.switchFullAdTest.apply {
            isChecked = booleanFull
            // A tap flips the stored flag (unset counts as false) and shows the new value, as
            // the settings twin's click (ClickDispatcher kind 4) does.
            setOnClickListener {
                // The new value comes from the store, not from the switch, so if the two ever
                // disagree the switch is brought back in line with the stored flag.
                val enabled = !helper.prefs.getBoolean("DEBUG_FULL_AD_TEST", false)
                helper.prefs.edit().putBoolean("DEBUG_FULL_AD_TEST", enabled).apply()
                binding.switchFullAdTest.isChecked = enabled
            }
        }
        // Unknown values and "0" both check the first button, so the else branch acts as the
        // default.
        var fullAbType = helper.prefs.getString("debug_full_ad_ab", "0")
        if (fullAbType == "0") {
            binding.rbFullAdAb0.isChecked = true
        } else if (fullAbType == "1") {
            binding.rbFullAdAb1.isChecked = true
        } else {
            binding.rbFullAdAb0.isChecked = true
        }

        // Attached after the initial check for the same reason as the A/B type group.
        // Stored as the string the read above expects: "1" for the second button, else "0".
        binding.rgFullAdAb.setOnCheckedChangeListener { _, checkedId ->
            helper.prefs.edit()
                .putString("debug_full_ad_ab", if (checkedId == binding.rbFullAdAb1.id) "1" else "0").apply()
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment instance
        // lives on, e.g. on the back stack. A new binding is inflated in the next onCreateView.
        _binding = null
    }
}
