/*
 * Shows a help screen built as a fixed list of FAQ entries, each made from a string resource split
 * at "#" into a title and a body, and passes them to a RecyclerView adapter. A remote config value
 * decides whether a billing manager is created and which text the last entry uses. When a
 * debug-mode event arrives while this screen is on top, it sets a pending flag, and the next
 * onResume shows one dialog and clears the flag. onStart reports how the screen was opened, using
 * the "from" intent extra.
 */
package gallery.hidepictures.photovault.lockgallery.activities

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.InstructionsAdapter
import app.events.Analytics
import app.config.RemoteConfig as ConfigStore
import rate.ThanksForAskDialog
import app.favorite.DebugModeEvent
import app.helpers.ActivityStack
import app.callbacks4.CallbackDispatcher
import app.dispatch7.AppDatabases
import app.security.SignatureChecker
import app.intent.ActivityHelper
import app.theme.SystemBarHelper
import security.signature2.SignatureVerifier
import cleanup.overview.FaqFeedbackOption
import cleanup.overview.FaqItem
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutInsBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.media.utils.RemoveAdsManager

import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InstructionsActivity : BaseStorageAccessActivity() {

    /**
     * The adapter holds this same list, so items added later in onCreate only appear after the
     * notifyDataSetChanged call.
     */
    val instructionItems = ArrayList<FaqItem>()
    var adsEnabled = false
    var adLoader: RemoveAdsManager? = null

    val binding: LayoutInsBinding by lazy { LayoutInsBinding.inflate(layoutInflater) }

    /**
     * Filled once from the final entry's text; the entries are appended, never cleared.
     */
    val boldTexts = ArrayList<String>()

    @SuppressLint("StringFormatMatches")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureChecker.verifySignature(this)
        SignatureVerifier.verifySignature(this)
        setContentView(binding.root)
        LanguageUtils.changeLanguage(this, AppDatabases.getPreferences(this).getLanguageIndex())
        setSupportActionBar(binding.toolbar)
        val supportActionBar = this.supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val supportActionBar1 = this.supportActionBar
        supportActionBar1?.setTitle(getString(2131886840))
        val themeAttrValue = ActivityHelper.getThemeAttrValue(2130970122, this)
        SystemBarHelper.applyBackgroundColor(this, themeAttrValue)
        val adsLoc = ConfigStore.getString("enable_ads_country", "yes")
        // A missing or empty config value counts as "yes", so ads stay enabled unless the value is
        // set to something else.
        adsEnabled = TextUtils.equals("yes", if (TextUtils.isEmpty(adsLoc)) "yes" else adsLoc)
        if (adsEnabled) {
            val onAdLoadListener = SplashAdLoadListener(this)
            adLoader = RemoveAdsManager(this, onAdLoadListener)
            adLoader?.queryBillingState()
        }
        if (savedInstanceState != null) {
            // On recreation this is reached only when ads are enabled, because adLoader is still
            // null otherwise.
            adLoader?.setBillingListener()
        }
        val adapter = InstructionsAdapter(this, instructionItems, InstructionsClickHandler(this, 0))
        binding.recyclerView.setAdapter(adapter)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds the same bottom gap under every row, including the last one.
                outRect.set(0, 0, 0, resources.getDimensionPixelSize(2131165530))
            }
        })
        binding.contentLayout.setOnClickListener(FaqClickListener(this))
        val str = ""
        // Three outcomes: ads on with no stored "remove_ad_price" value, ads on with a stored
        // price, or ads off. The text chosen here is reused for the final FAQ entry.
        val titleId = if (adsEnabled) {
            if (TextUtils.isEmpty(AppDatabases.getPreferences(this).getString("remove_ad_price", str))) 2131887847 else 2131886631
        } else {
            2131886632
        }
        val string = resources.getString(titleId)
        val arrayList2 = ArrayList<String>()
        // Collect the texts wrapped in <b>...</b>
        val group = Pattern.compile("(?<=<b>).*?(?=</b>)").matcher(string)
        // The lazy ".*?" between the lookarounds takes each bold span separately: "a <b>x</b> b
        // <b>y</b>" gives "x" then "y". "." does not match a newline, so a span that crosses a
        // line break is not collected.
        while (group.find()) {
            arrayList2.add(group.group())
        }
        boldTexts.addAll(arrayList2)
        val faqItem1 = FaqItem()
        faqItem1.iconRes = 2131231864
        val help1 = resources.getString(2131886638, resources.getString(2131886744))
        val strArr1 = splitSections(help1)
        // A text with no "#" gives one section. The item then keeps FaqItem's default title and
        // content. Text after a second "#" is dropped.
        if (strArr1.size > 1) {
            val help2 = strArr1[0]
            faqItem1.title = help2
            val help3 = strArr1[1]
            // Non-overlapping replacement: "\n\n" becomes "\n", but "\n\n\n" becomes "\n\n", so
            // longer runs of blank lines are only partly collapsed.
            val help4 = help3.replace("\n\n", "\n")
            faqItem1.content = help4
        }
        // Only this first entry starts expanded. The ids that follow run from 100 to 105, then 106
        // or 107 for the last entry.
        faqItem1.expanded = true
        faqItem1.id = 100
        instructionItems.add(faqItem1)
        val faqItem5 = FaqItem()
        faqItem5.iconRes = 2131231404
        val help5 = resources.getString(2131886634, resources.getString(2131886919), resources.getString(2131887248))
        val strArr5 = splitSections(help5)
        if (strArr5.size > 1) {
            faqItem5.title = strArr5[0]
            faqItem5.content = strArr5[1].replace("\n\n", "\n")
        }
        faqItem5.id = 101
        instructionItems.add(faqItem5)
        val faqItem6 = FaqItem()
        faqItem6.iconRes = 2131231865
        val help6 = resources.getString(2131886636, resources.getString(2131887248), resources.getString(2131887742))
        val strArr6 = splitSections(help6)
        if (strArr6.size > 1) {
            faqItem6.title = strArr6[0]
            faqItem6.content = strArr6[1].replace("\n\n", "\n")
        }
        faqItem6.id = 102
        instructionItems.add(faqItem6)
        val faqItem7 = FaqItem()
        faqItem7.iconRes = 2131231402
        val help7 = resources.getString(2131886633, resources.getString(2131887028))
        val strArr7 = splitSections(help7)
        if (strArr7.size > 1) {
            faqItem7.title = strArr7[0]
            faqItem7.content = strArr7[1].replace("\n\n", "\n")
        }
        faqItem7.id = 103
        instructionItems.add(faqItem7)
        val faqItem8 = FaqItem()
        // The item's own options list is filled in place by the two adds below.
        val list = faqItem8.options
        faqItem8.iconRes = 2131231938
        val help8 = resources.getString(2131886635, resources.getString(2131886745))
        val strArr8 = splitSections(help8)
        if (strArr8.size > 1) {
            faqItem8.title = strArr8[0]
            faqItem8.content = strArr8[1].replace("\n\n", "\n")
        }
        faqItem8.optionsTitle = resources.getString(2131887801)
        list.add(FaqFeedbackOption(resources.getString(2131886674)))
        list.add(FaqFeedbackOption(resources.getString(2131886672)))
        faqItem8.id = 104
        instructionItems.add(faqItem8)
        val faqItem9 = FaqItem()
        faqItem9.iconRes = 2131231862
        val help9 = resources.getString(2131886637)
        val strArr9 = splitSections(help9)
        if (strArr9.size > 1) {
            faqItem9.title = strArr9[0]
            faqItem9.content = strArr9[1].replace("\n\n", "\n")
        }
        faqItem9.id = 105
        instructionItems.add(faqItem9)
        val faqItem10 = FaqItem()
        faqItem10.iconRes = 2131231859
        val help10 = resources.getString(titleId)
        val strArr10 = splitSections(help10)
        if (strArr10.size > 1) {
            faqItem10.title = strArr10[0]
            faqItem10.content = strArr10[1].replace("\n\n", "\n")
        }
        // The id differs by ad state, so the adapter or click handler can tell the two variants of
        // the last entry apart.
        faqItem10.id = if (adsEnabled) 106 else 107
        instructionItems.add(faqItem10)
        // Required because every item was added after the adapter was attached.
        binding.recyclerView.adapter?.notifyDataSetChanged()
        val string6 = getString(2131887135)
        // The trailing space is part of the text that is set.
        binding.titleText.setText(SpannableString("$string6 "))
        val string7 = resources.getString(2131887134, resources.getString(2131887526))
        binding.subtitleText.setText(string7)
        binding.appBarLayout.addOnOffsetChangedListener(AppBarScrollListener(this))
        val relativeLayout = binding.root
        val wrapContent = CallbackDispatcher(this, 14)
        // The root view's window insets are delivered to this dispatcher.
        ViewCompat.setOnApplyWindowInsetsListener(relativeLayout, wrapContent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: DebugModeEvent) {
        val component = ActivityStack.getTopActivity()
        // The event is acted on only if this activity is the top of ActivityStack, so other
        // instances ignore it.
        if (event.enabled && component is InstructionsActivity) {
            permissionPending = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Returns true for every menu item, so none reach the default handling. Only the home/up
        // item closes the screen.
        return true
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the dialog is shown, so each pending event produces the
        // dialog once.
        if (permissionPending) {
            permissionPending = false
            ThanksForAskDialog.show(this)
        }
    }

    public override fun onStart() {
        super.onStart()
        // -1 is the default when no extra is set, and nothing is reported then. onStart runs on
        // every return to the foreground, so the same event can be sent several times in one
        // session.
        val intExtra = intent.getIntExtra("from", -1)
        if (intExtra == 0) {
            Analytics.reportEvent("faq", "action", "faq_show_settings", "SendGA: faq -> faq_show_settings")
        } else if (intExtra == 1) {
            Analytics.reportEvent("faq", "action", "faq_show_homemore", "SendGA: faq -> faq_show_homemore")
        }
    }

    companion object {
        /**
         * Matches the value compared against the "from" extra in onStart.
         */
        const val FROM_SETTINGS = 0

        // Splits a "title#content" resource string into its sections
        @JvmStatic
        fun splitSections(text: String): List<String> = text.replace("#\n", "#").split("#")
    }
}
