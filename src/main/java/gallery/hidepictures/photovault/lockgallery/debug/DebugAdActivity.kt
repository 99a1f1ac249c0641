/*
 * Shows a debug screen that lists ad slot groups and lets a tester toggle which ad networks each
 * group uses. onCreate first runs two signing-certificate checks, then builds the list and binds
 * the adapter to the shared items list. onResume and every dialog toggle call reloadItems, which
 * rebuilds the rows from AdConfig's network and enabled arrays. Tapping a row opens
 * showChoiceDialog, whose listener writes toggles straight into those AdConfig arrays, sets the
 * matching AdConfig order string and saves a 0/1 flag string in preferences. adapter is lateinit
 * and set in onCreate, so reloadItems must not run before that.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import app.ui.adapters.ConfigItemAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.AdConfig
import signature.SignatureVerifier as IntegrityChecker
import app.feedback.AdSlotConfig
import signature.SignatureVerifier as SignatureChecker

class DebugAdActivity : BaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Backing list shared with the adapter; reloadItems clears and refills it in place so the
     * adapter keeps the same reference, and onItemClick indexes it by row position.
     */
    val items: ArrayList<AdSlotConfig> = ArrayList()
    lateinit var listView: ListView
    lateinit var adapter: ConfigItemAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Signing certificate check: on even milliseconds only a random prefix is compared
        try {
            // Takes the 31 characters at indices 318 to 348 of the signature string and compares
            // their UTF-8 bytes with the expected literal; a signature shorter than 349 characters
            // throws, and the catch below then fails as well.
            val actual = IntegrityChecker.getSignature(this).substring(318, 349).toByteArray(Charsets.UTF_8)
            val expected = "30303730373134343033365a180f323".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt's upper bound is exclusive, so for 31 bytes end lies in 0..14 and the
                // loop compares the first end+1 bytes, calling fail once per mismatching byte.
                val end = IntegrityChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        IntegrityChecker.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                IntegrityChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityChecker.fail()
        }

        try {
            // Same check as above, against the 31 characters at indices 1208 to 1238.
            val actual = SignatureChecker.getSignature(this).substring(1208, 1239).toByteArray(Charsets.UTF_8)
            val expected = "301f301d0603551d0e0416041494931".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureChecker.fail()
                    }
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.fail()
        }

        setContentView(R.layout.activity_debug_ads)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // The toolbar is optional here, but the supportActionBar!! calls at the end of onCreate
        // throw if no action bar exists by then.
        if (toolbar != null) {
            setSupportActionBar(toolbar)
        }

        listView = findViewById<ListView>(R.id.list)!!
        // The adapter holds the items list itself, so in-place changes show once
        // notifyDataSetChanged is called.
        adapter = ConfigItemAdapter(this, items)
        listView.adapter = adapter
        listView.onItemClickListener = this

        // Pads the root view by the system bar insets so content is not drawn under the status and
        // navigation bars; returning the insets unconsumed lets child views receive them too.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!) { v: View, insets: WindowInsetsCompat ->
            val i = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(i.left, i.top, i.right, i.bottom)
            insets
        }

        supportActionBar!!.setTitle("DEBUG ads")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Picks the dialog by the row's tag. The titles map to AdConfig arrays as CardAds to banner,
     * BannerAds to interstitial, FullAds to native and VideoAds to reward, and the listener later
     * matches the title to choose the order field and preference key.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = items[position]
        val tag = item.tag
        if ("CardAds Config" == tag) {
            showChoiceDialog(
                "CardAds Config",
                AdConfig.bannerNetworks,
                AdConfig.bannerEnabled,
                AdConfig.bannerConfigs
            )
        } else if ("BannerAds Config" == tag) {
            showChoiceDialog(
                "BannerAds Config",
                AdConfig.interstitialNetworks,
                AdConfig.interstitialEnabled,
                AdConfig.interstitialConfigs
            )
        } else if ("FullAds Config" == tag) {
            showChoiceDialog(
                "FullAds Config",
                AdConfig.nativeNetworks,
                AdConfig.nativeEnabled,
                AdConfig.nativeConfigs
            )
        } else if ("VideoAds Config" == tag) {
            showChoiceDialog(
                "VideoAds Config",
                AdConfig.rewardNetworks,
                AdConfig.rewardEnabled,
                AdConfig.rewardConfigs
            )
        }
    }

    /**
     * Finishes on back but still forwards the event, so the return value comes from the base
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow closes the screen; returning true marks the event handled.
        if (item.getItemId() == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        // Subtitles are recomputed from AdConfig's current arrays every time the screen comes to
        // the front.
        super.onResume()
        reloadItems()
    }

    /**
     * Clears and refills the list with three rows, each tagged with a title that onItemClick
     * matches and subtitled with its enabled network names, then tells the adapter to redraw.
     */
    fun reloadItems() {
        items.clear()

        run {
            val item = AdSlotConfig()
            item.gravity = ZERO
            item.tag = "CardAds Config"
            item.subtitle =
                joinSelected(AdConfig.bannerNetworks, AdConfig.bannerEnabled)
            items.add(item)
        }

        run {
            val item = AdSlotConfig()
            item.gravity = ZERO
            item.tag = "BannerAds Config"
            item.subtitle =
                joinSelected(AdConfig.interstitialNetworks, AdConfig.interstitialEnabled)
            items.add(item)
        }

        run {
            val item = AdSlotConfig()
            item.gravity = ZERO
            item.tag = "FullAds Config"
            item.subtitle =
                joinSelected(AdConfig.nativeNetworks, AdConfig.nativeEnabled)
            items.add(item)
        }

        adapter.notifyDataSetChanged()
    }

    /**
     * The parameter items shadows the field. The listener walks keys and reads checkedItems at the
     * same indices, so checkedItems must be at least as long as keys.
     */
    fun showChoiceDialog(
        title: String, items: Array<String>, checkedItems: BooleanArray, keys: Array<String>
    ) {
        val builder = AlertDialog.Builder(this)
        val listener = object : DialogInterface.OnMultiChoiceClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
                // Writes the toggle into the caller's array, which is the AdConfig enabled array
                // itself, so the change outlives the dialog and reloadItems sees it.
                checkedItems[which] = isChecked
                val vBuilder = StringBuilder("[")
                val aBuilder = StringBuilder()

                // Builds two strings in one pass: vBuilder gets the checked keys in bracketed
                // comma form, and aBuilder gets a 0/1 flag per key. Example: keys [a,b,c] with
                // checks [true,false,true] give "[a,c]" and "1,0,1,"; the flag string keeps its
                // trailing comma.
                var i = 0
                while (i < keys.size) {
                    if (checkedItems[i]) {
                        vBuilder.append(keys[i])
                        vBuilder.append(",")
                        aBuilder.append("1,")
                    } else {
                        aBuilder.append("0,")
                    }
                    i++
                }

                // vBuilder always starts with '[', so the length test always passes; with nothing
                // checked the last character is '[', nothing is removed and the result is "[]".
                if (vBuilder.length >= 1 && (vBuilder[vBuilder.length - 1] == ',')) {
                    vBuilder.deleteCharAt(vBuilder.length - 1)
                }
                vBuilder.append("]")

                // The title selects which AdConfig order string and preference key receive the
                // result; apply saves asynchronously.
                if (title == "CardAds Config") {
                    AdConfig.bannerOrder = vBuilder.toString()
                    MediaDatabase.getInstance(this@DebugAdActivity).prefs.edit()
                        .putString("debug_card_ads_config", aBuilder.toString()).apply()
                } else if (title == "BannerAds Config") {
                    AdConfig.interstitialOrder = vBuilder.toString()
                    MediaDatabase.getInstance(this@DebugAdActivity).prefs.edit()
                        .putString("debug_banner_ads_config", aBuilder.toString()).apply()
                } else if (title == "FullAds Config") {
                    AdConfig.nativeOrder = vBuilder.toString()
                    MediaDatabase.getInstance(this@DebugAdActivity).prefs.edit()
                        .putString("debug_full_ads_config", aBuilder.toString()).apply()
                } else if (title == "VideoAds Config") {
                    val v = AdConfig.debugBannerKeys
                }

                val n = ZERO
                // Refreshes the row subtitles after each toggle, while the dialog is still open.
                reloadItems()
            }
        }

        // checkedItems supplies the initial check marks, and the listener runs on each tap.
        builder.setMultiChoiceItems(items, checkedItems, listener)
        builder.create().show()
    }

    companion object {
        @JvmField
        val ZERO: Int = 0

        @JvmStatic
        fun joinSelected(array: Array<String>, boolArray: BooleanArray): String {
            val builder = StringBuilder()
            for (i in array.indices) {
                if (boolArray[i]) {
                    builder.append(array[i]).append(",")
                }
            }
            if (builder.length >= 1 && (builder[builder.length - 1] == ',')) {
                builder.deleteCharAt(builder.length - 1)
            }
            return builder.toString()
        }
    }
}
