/*
 * A debug settings screen that ties a long list of switches, number inputs and buttons to stored
 * preferences. When the view is created, each switch takes its checked state from its own boolean
 * key and default, and only then gets a listener. Each timing input shows the stored value in its
 * hint, and its save and reset buttons go to handler objects that get the DebugConfig, often the
 * binding and this fragment. Two stores are read: a DebugConfig made fresh for each view, and the
 * AdConfig resolved lazily from the context for the A/B and full-ad controls. The binding is held
 * only between onCreateView and onDestroyView.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DialogClickListener
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DialogClickListenerA
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.DialogClickListenerB
import gallery.hidepictures.photovault.lockgallery.ss.dialogs.CheckedChangeListenerA
import gallery.hidepictures.photovault.lockgallery.ss.extensions.adConfig
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import gallery.hidepictures.photovault.lockgallery.zl.adapters.AdapterClickListener
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.ClearTextClickHandler
import actions.ClickListenerC
import handlers.ClickListenerD
import debugprefs.DebugConfig

class DebugAdFragment : Fragment() {

    companion object {
        const val DEFAULT_SECTION_NUMBER = 0
    }

    /**
     * Non-null only while a view exists. It is set in onCreateView and cleared in onDestroyView,
     * so it is null before the first view and after each teardown.
     */
    private var binding: FragmentAdDebugBinding? = null
    /**
     * Resolved on first read through requireContext(), so that read must happen while the fragment
     * is attached; here it first happens in onCreateView. Once made it is kept for the fragment's
     * lifetime, unlike the DebugConfig, which is rebuilt for each view.
     */
    private val config: AdConfig by lazy { requireContext().adConfig }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so it survives configuration changes and gets
        // the section number again on each onCreate. The fallback 1 applies only when there is no
        // arguments bundle; a bundle without the key makes getInt return 0.
        ViewModelProvider(this).get(DebugAdViewModel::class.java).setSectionNumber(
            arguments?.getInt("section_number") ?: 1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The local binding shadows the field. also() copies it into the field so it stays
        // reachable until onDestroyView, while the rest of this method works with the local
        // non-null value.
        val binding = FragmentAdDebugBinding.inflate(inflater, container, false).also { this.binding = it }
        // A new DebugConfig each time the view is created; because its preferences persist, the
        // states shown reflect whatever earlier handlers saved.
        val debugConfig = DebugConfig(requireContext())
        val debugBindingListener = DebugBindingListener(binding, debugConfig)
        // This switch gets only a listener; its checked state is left as the layout inflates it.
        binding.debugModeSwitch.setOnCheckedChangeListener(debugBindingListener)
        // Pattern used for every switch below: read the checked state from the switch's own key,
        // with a default that varies by key, then attach the listener. Setting isChecked before
        // the listener exists keeps this initial assignment from firing the listener.
        binding.debugDeleteSwitch.isChecked = debugConfig.prefs.getBoolean("debugDelete", true)
        binding.debugDeleteSwitch.setOnCheckedChangeListener(DebugSwitchListenerA(debugConfig, 0))
        binding.debugCopySwitch.isChecked = debugConfig.prefs.getBoolean("debugCopy", true)
        binding.debugCopySwitch.setOnCheckedChangeListener(DebugSwitchListenerB(debugConfig, 1))
        binding.debugMoveSwitch.isChecked = debugConfig.prefs.getBoolean("debugMove", true)
        binding.debugMoveSwitch.setOnCheckedChangeListener(DebugSwitchListenerC(debugConfig, 1))
        binding.debugRenameSwitch.isChecked = debugConfig.prefs.getBoolean("debugRename", true)
        binding.debugRenameSwitch.setOnCheckedChangeListener(DebugSwitchListenerD(debugConfig, 2))
        binding.debugCleanSwitch.isChecked = debugConfig.prefs.getBoolean("debugClean", false)
        binding.debugCleanSwitch.setOnCheckedChangeListener(DebugSwitchListenerE(debugConfig, 1))
        binding.debugPrivateSwitch.isChecked = debugConfig.prefs.getBoolean("debugPrivate", false)
        binding.debugPrivateSwitch.setOnCheckedChangeListener(DebugSwitchListenerA(debugConfig, 2))
        binding.debugRecentSwitch.isChecked = debugConfig.prefs.getBoolean("debugRecent", false)
        binding.debugRecentSwitch.setOnCheckedChangeListener(DebugSwitchListenerF(debugConfig, 1))
        binding.debugListSwitch.isChecked = debugConfig.prefs.getBoolean("debugList", false)
        binding.debugListSwitch.setOnCheckedChangeListener(DebugSwitchListenerG(debugConfig, 1))
        binding.debugVideoSwitch.isChecked = debugConfig.prefs.getBoolean("debugVideo", false)
        binding.debugVideoSwitch.setOnCheckedChangeListener(DebugSwitchListenerH(debugConfig, 1))
        binding.debugEditSaveSwitch.isChecked = debugConfig.prefs.getBoolean("debugEditSave", false)
        binding.debugEditSaveSwitch.setOnCheckedChangeListener(DebugSwitchListenerC(debugConfig, 0))
        binding.debugDetailSwitch.isChecked = debugConfig.prefs.getBoolean("debugDetail", false)
        binding.debugDetailSwitch.setOnCheckedChangeListener(DebugSwitchListenerI(debugConfig, 2))
        binding.debugDetailExitSwitch.isChecked = debugConfig.prefs.getBoolean("debugDetailExit", false)
        binding.debugDetailExitSwitch.setOnCheckedChangeListener(DebugSwitchListenerJ(debugConfig, 0))
        binding.debugCleanBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugCleanBack", false)
        binding.debugCleanBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerK(debugConfig, 0))
        binding.debugSettingBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugSettingBack", false)
        binding.debugSettingBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerL(debugConfig, 0))
        binding.debugVideoBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugVideoBack", false)
        binding.debugVideoBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerB(debugConfig, 0))
        binding.debugPrivateBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugPrivateBack", false)
        binding.debugPrivateBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerM(debugConfig, 0))
        binding.debugListBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugListBack", false)
        binding.debugListBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerN(debugConfig, 0))
        binding.debugRecentBackSwitch.isChecked = debugConfig.prefs.getBoolean("debugRecentBack", false)
        binding.debugRecentBackSwitch.setOnCheckedChangeListener(DebugSwitchListenerD(debugConfig, 0))
        // The hint shows the default and the value now stored. 30*60*1000 is 1,800,000 ms (30
        // minutes), and it is returned only when the key has never been written.
        binding.expiredTimeInput.hint =
            "splash ad过期时间，默认30*60*1000ms,\nnow=${debugConfig.prefs.getLong("debugExpiredTime", 30*60*1000L)}ms"
        // Each timing field pairs a save button and a reset button. The save handlers also get the
        // binding, which gives them the input fields, and both kinds get this fragment.
        binding.expiredTimeSaveButton.setOnClickListener(DialogClickListenerA(debugConfig, 1, binding, this))
        binding.expiredTimeResetButton.setOnClickListener(ClickListenerC(5, debugConfig, this))
        binding.splashMinTimeInput.hint =
            "splash ad最短时长，默认1500ms,\nnow=${debugConfig.prefs.getLong("debugSplashMinTime", 1500)}ms"
        binding.splashMinTimeSaveButton.setOnClickListener(DialogClickListenerB(debugConfig, 1, binding, this))
        binding.splashMinTimeResetButton.setOnClickListener(clickhandlers.ClickListenerA(1, debugConfig, this))
        binding.splashMaxTimeInput.hint =
            "splash ad最长时长，默认11000ms,\nnow=${debugConfig.prefs.getLong("debugSplashMaxTime", 11000)}ms"
        binding.splashMaxTimeSaveButton.setOnClickListener(DebugSplashListenerA(debugConfig, binding, this))
        binding.splashMaxTimeResetButton.setOnClickListener(clickhandlers.ClickListenerB(1, debugConfig, this))
        // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day, the same figure written into the hint
        // text.
        binding.intervalTimeInput.hint =
            "splash ad间隔，默认86400000ms,\nnow=${debugConfig.prefs.getLong("debugIntervalTime", 24 * 60 * 60 * 1000L)}ms"
        binding.intervalTimeSaveButton.setOnClickListener(DebugSplashListenerB(debugConfig, binding, this))
        binding.intervalTimeResetButton.setOnClickListener(AdapterClickListener(1, debugConfig, this))
        binding.adDelayTimeInput.hint =
            "splash ad 延迟检测时间,默认 = 500ms,\nnow=${debugConfig.prefs.getLong("debugAdDelayTime", 500)}ms"
        binding.adDelayTimeSaveButton.setOnClickListener(DebugAdDelayListener(debugConfig, 0, binding, this))
        binding.adDelayTimeResetButton.setOnClickListener(DebugBannerListener(0, debugConfig, this))
        // The ad placement switches follow the same read-then-listen order; several default to
        // true, so on a fresh install they start switched on.
        binding.debugOldSplashSwitch.isChecked = debugConfig.prefs.getBoolean("debugOldSplash", true)
        binding.debugOldSplashSwitch.setOnCheckedChangeListener(DebugSwitchListenerL(debugConfig, 1))
        binding.debugNewSplashSwitch.isChecked = debugConfig.prefs.getBoolean("debugNewSplash", true)
        binding.debugNewSplashSwitch.setOnCheckedChangeListener(DebugSwitchListenerM(debugConfig, 1))
        binding.debugMainBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugMainBanner", false)
        binding.debugMainBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerN(debugConfig, 1))
        binding.debugVideoBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugVideoBanner", false)
        binding.debugVideoBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerD(debugConfig, 1))
        binding.debugPublicListBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugPublicListBanner", true)
        binding.debugPublicListBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerE(debugConfig, 0))
        binding.debugPublicDetailBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugPublicDetailBanner", true)
        binding.debugPublicDetailBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerA(debugConfig, 1))
        binding.debugPrivateListBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugPrivateListBanner", true)
        binding.debugPrivateListBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerF(debugConfig, 0))
        binding.debugPrivateDetailBannerSwitch.isChecked = debugConfig.prefs.getBoolean("debugPrivateDetailBanner", true)
        binding.debugPrivateDetailBannerSwitch.setOnCheckedChangeListener(DebugSwitchListenerG(debugConfig, 0))
        binding.debugShowSplashAdSwitch.isChecked = debugConfig.prefs.getBoolean("debugShowSplashAd", true)
        binding.debugShowSplashAdSwitch.setOnCheckedChangeListener(DebugSwitchListenerH(debugConfig, 0))
        // Unlike the rows above, this button's handler gets only the fragment and a number, not
        // the DebugConfig.
        binding.debugActionButton.setOnClickListener(ClickListenerD(this, 11))
        // From here on the controls read the AdConfig preferences, a different store from the
        // DebugConfig used above. This switch takes a click listener, which reacts to user taps
        // but not to the isChecked assignment.
        binding.abTestSwitch.isChecked = config.prefs.getBoolean("DEBUG_ABTEST", false)
        binding.abTestSwitch.setOnClickListener(clickhandlers.ClickListenerB(2, this, binding))
        // A stored type of 0, 1 or 2 checks the matching button. The default -1, or any other
        // value, leaves the group with nothing checked. The check is made before the group
        // listener is attached on the next step, so it does not call that listener.
        when (config.prefs.getInt("DEBUG_ABTEST_TYPE", -1)) {
            0 -> binding.abTestType0Button.isChecked = true
            1 -> binding.abTestType1Button.isChecked = true
            2 -> binding.abTestType2Button.isChecked = true
        }
        binding.abTestTypeGroup.setOnCheckedChangeListener(CheckedChangeListenerA(binding, this, 1))
        // This switch and the buy-ad switch get only their initial state here; the save and reset
        // buttons beside them carry the listeners.
        binding.fullAdsShowIntervalSwitch.isChecked = config.prefs.getBoolean("debug_full_ads_show_interval", false)
        binding.fullAdsIntervalSaveButton.setOnClickListener(DialogClickListener(2, this, binding))
        binding.fullAdsIntervalResetButton.setOnClickListener(ClearTextClickHandler(this, 12))
        binding.buyAdSwitch.isChecked = config.prefs.getBoolean("debug_buy_ad", false)
        binding.buyAdSaveButton.setOnClickListener(gallery.hidepictures.photovault.lockgallery.biz.viewholder.ClickListenerF(1, this, binding))
        binding.buyAdResetButton.setOnClickListener(com.bramerel.edit.neweditor.ClickListenerE(this, 6))
        // Uses the same click-listener approach as the A/B switch, so restoring the stored value
        // does not call DebugFullAdClickListener.
        binding.fullAdTestSwitch.isChecked = config.prefs.getBoolean("DEBUG_FULL_AD_TEST", false)
        binding.fullAdTestSwitch.setOnClickListener(DebugFullAdClickListener(this, binding, 0))
        // The value is stored as a string. "1" checks the second button, while "0", a missing key
        // (default "0") or any other value checks the first, so exactly one button ends up checked
        // before the listener is set.
        when (config.prefs.getString("debug_full_ad_ab", "0")) {
            "0" -> binding.fullAdAb0Button.isChecked = true
            "1" -> binding.fullAdAb1Button.isChecked = true
            else -> binding.fullAdAb0Button.isChecked = true
        }
        binding.fullAdAbGroup.setOnCheckedChangeListener(DebugCheckedListener(binding, this))
        // Returns the root of the local binding, which is the same object held in the field.
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment
        // instance itself lives on, for example on the back stack.
        this.binding = null
    }

    /**
     * Public, so code holding a reference to this fragment can show messages. A duration of 0 is
     * Toast.LENGTH_SHORT. requireContext() throws when the fragment is detached, so callers must
     * invoke this while it is attached.
     */
    fun showToast(str: String?) {
        Toast.makeText(this.requireContext(), str, 0).show()
    }
}
