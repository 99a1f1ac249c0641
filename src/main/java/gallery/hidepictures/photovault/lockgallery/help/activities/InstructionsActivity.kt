/*
 * Builds a help screen made of expandable FAQ cards shown in a RecyclerView, along with an app-bar
 * header and the related ad-removal billing setup. onCreate reads a remote flag to decide whether
 * ads are on, fills feedbackStates with seven cards and then tells the adapter the list has
 * changed. Each card's text comes from a formatted string resource that parseSections splits into
 * a title and a body. An event subscriber sets pendingRestart, and onResume later acts on it.
 * onStart logs an analytics action chosen by the "from" intent extra.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import app.ui.adapters.FeedbackAdapter
import app.player.PlayerBundleHelper
import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.editor.callbacks.DispatchingClickListener
import com.ga.editor.basecommon.language.LanguageUtils
import app.compat.DispatchAdapter
import events.MainThreadEvent2
import app.feedback.FeedBackState
import app.feedback.InsItemFeedBack
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutInsBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.RemoveAdsBilling
import java.util.ArrayList
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.util3.ActivityStack
import np.NPFog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import config.RemoteConfig
import restart.RestartHelper
import app.deferred.MediaDatabase
import app.ui.EdgeToEdgeHelper
import statusbar.StatusBarHelper
import app.intent.ActivityHelper
import app.intent.ToastUtils

class InstructionsActivity : BaseActivity() {

    companion object {
        const val SOURCE_NONE = 0

        /**
         * Joins a "#" followed by a line break into a single "#" and splits the text at every "#".
         */
        @JvmStatic
        fun parseSections(raw: String): List<String> {
            // Example: "Title#\nBody\n\nMore" becomes "Title#Body\n\nMore" and then splits into
            // ["Title", "Body\n\nMore"]. Text with no "#" gives a one-element list, which callers
            // treat as unparsable.
            val fixed = raw.replace("#\n", "#")
            return fixed.split("#")
        }
    }

    /**
     * Stays null when ads are disabled, so every use of it goes through a safe call.
     */
    @JvmField
    var removeAdsBilling: RemoveAdsBilling? = null
    @JvmField
    var adsEnabled = false
    @JvmField
    val boldTexts = ArrayList<String>()
    @JvmField
    val feedbackStates = ArrayList<FeedBackState>()

    val binding: LayoutInsBinding by lazy {
        LayoutInsBinding.inflate(layoutInflater)
    }

    @SuppressLint("StringFormatMatches")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setup(this)
        EdgeToEdgeHelper.enable(this)
        setContentView(binding.root)

        LanguageUtils.changeLanguage(this, MediaDatabase.getInstance(this).language)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(getString(NPFog.d(2126240424)))
        }
        ActivityHelper.setup(this, ToastUtils.makeText(2130970055, this))

        val enableAdsCountry = RemoteConfig.getString("enable_ads_country", "yes")
        // An empty or missing remote value counts as "yes", so only a non-empty value other than
        // "yes" turns ads off.
        adsEnabled = TextUtils.equals("yes", if (TextUtils.isEmpty(enableAdsCountry)) "yes" else enableAdsCountry)

        if (adsEnabled) {
            removeAdsBilling = RemoveAdsBilling(
                this,
                InstructionsAdCallback(this)
            ).also { it.queryProductAndPurchases() }
        }
        // Only a recreated activity (one with saved state) starts the billing connection here, and
        // it does so only if billing was created above.
        if (savedInstanceState != null) {
            removeAdsBilling?.startBillingConnection()
        }

        val adapter = FeedbackAdapter(this, feedbackStates, InstructionsActionHandler(this))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds space below every item and none on the other sides, which separates the
                // cards vertically.
                outRect.set(0, 0, 0, resources.getDimensionPixelSize(R.dimen.space_medium))
            }
        })

        binding.contentLayout.setOnClickListener(DispatchingClickListener(this, 19))

        // The final card's text depends on two things. With ads off it uses faq_ads_not_enable.
        // With ads on but no stored remove-ad price it uses faq_need_review_contact. Otherwise it
        // uses faq4.
        val faqText = when {
            !adsEnabled -> R.string.faq_ads_not_enable
            RemoveAdsBilling.getRemoveAdPrice(this).isNullOrEmpty() -> R.string.faq_need_review_contact
            else -> R.string.faq4
        }
        val content = resources.getString(faqText)

        // Collects the texts between <b> tags
        val pattern = Pattern.compile("(?<=<b>).*?(?=</b>)")
        val matcher: Matcher = pattern.matcher(content)
        while (matcher.find()) {
            boldTexts.add(matcher.group())
        }

        feedbackStates.add(
            FeedBackState().apply {
                icon = R.drawable.ic_memory_default
                val content2 = resources.getString(
                    NPFog.d(2126240241),
                    resources.getString(NPFog.d(2126240331))
                )
                // When the formatted text has no "#", name and label keep their defaults. Blank
                // lines in the body are collapsed, so "A\n\nB" becomes "A\nB". This card alone
                // starts expanded.
                parseSections(content2).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
                expanded = true
                type = 100
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = R.drawable.ic_settings_default
                type = 101
                val title = resources.getString(NPFog.d(2126240536))
                val content2 = resources.getString(
                    NPFog.d(2126240245),
                    title,
                    resources.getString(NPFog.d(2126240862))
                )
                parseSections(content2).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = R.drawable.ic_more_info_default
                type = 102
                val featuresName = resources.getString(NPFog.d(2126240862))
                val whatSays = resources.getString(NPFog.d(2126241280))
                val content2 = resources.getString(NPFog.d(2126240247), featuresName, whatSays)
                parseSections(content2).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = R.drawable.ic_code_default
                type = 103
                val feedback = resources.getString(NPFog.d(2126240621))
                val content2 = resources.getString(NPFog.d(2126240244), feedback)
                parseSections(content2).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = 2131231761
                type = 104
                val content2 = resources.getString(
                    NPFog.d(2126240246),
                    resources.getString(NPFog.d(2126240324))
                )
                parseSections(content2).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
                hint = resources.getString(NPFog.d(2126241352))
                // This card alone carries a hint and two sub-items, added in this order after the
                // parsed title and body.
                items.apply {
                    add(
                        InsItemFeedBack(resources.getString(NPFog.d(2126240269)))
                    )
                    add(
                        InsItemFeedBack(resources.getString(NPFog.d(2126240275)))
                    )
                }
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = 2131231685
                type = 105
                parseSections(resources.getString(NPFog.d(2126240240))).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
            }
        )

        feedbackStates.add(
            FeedBackState().apply {
                icon = R.drawable.ic_other_violet
                type = if (adsEnabled) 106 else 107
                parseSections(content).takeIf { it.size > 1 }?.let {
                    name = it[0]
                    label = it[1].replace("\n\n", "\n")
                }
            }
        )

        // The whole list is refreshed because all seven cards were added after the adapter was
        // attached.
        binding.recyclerView.adapter?.notifyDataSetChanged()

        // Header texts
        val title = DispatchAdapter.concat(getString(NPFog.d(2126240710)), " ")
        binding.titleText.text = SpannableString(title)
        binding.subtitleText.text = resources.getString(NPFog.d(2126240709), resources.getString(NPFog.d(2126241101)))

        binding.appBarLayout.addOnOffsetChangedListener(InstructionsAppBarListener(this))

        // Pads the root bottom for the system bars or the keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Pads by whichever bottom inset is larger. For example, a 48 px navigation bar with a
            // 900 px keyboard gives 900 px, so the content stays above the keyboard. The insets
            // are returned unconsumed, so child views still receive them.
            view.updatePadding(bottom = maxOf(systemBarsInsets.bottom, imeInsets.bottom))
            insets
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MainThreadEvent2) {
        val topActivity = ActivityStack.getTopActivity()
        // Acts only when the event is enabled and this screen is on top of the activity stack. The
        // restart itself waits until onResume.
        if (event.enabled && topActivity is InstructionsActivity) {
            pendingRestart = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the toolbar's up button closes the screen, yet true is returned for every item,
        // which marks all menu selections as handled here.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        if (pendingRestart) {
            // The flag is cleared before restarting, so one event leads to only one restart.
            pendingRestart = false
            RestartHelper.restart(this)
        }
    }

    override fun onStart() {
        super.onStart()
        // A missing extra reads as -1, and that value, like any value other than 0 or 1, logs
        // nothing. onStart runs each time the screen becomes visible, so the action is logged
        // again on every return to it.
        val from = intent.getIntExtra("from", -1)
        when (from) {
            0 -> {
                PlayerBundleHelper.logAndFlush(
                    "faq",
                    "action",
                    "faq_show_settings",
                    "SendGA: faq -> faq_show_settings"
                )
            }

            1 -> {
                PlayerBundleHelper.logAndFlush(
                    "faq",
                    "action",
                    "faq_show_homemore",
                    "SendGA: faq -> faq_show_homemore"
                )
            }
        }
    }
}
