/*
 * Builds a debug screen. It first checks two slices of the app's signature text against fixed
 * strings, calling the verifier's fail routine on a mismatch or an exception, and then inflates
 * the layout and wires each row to a debug setting. Most switches mirror a Boolean in
 * MediaDatabase prefs: a click flips the stored value, and the switch is then re-read from prefs
 * so it shows what was saved. Radio buttons persist an A/B type or an ad-source string, or they
 * write App.defaultDelay directly. The Up button in the action bar finishes the activity.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.os.Bundle
import android.view.MenuItem
import signature.SignatureVerifier as CertificateVerifier
import com.bramerel.edit.neweditor.adjust.ActionClickListener
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import np.NPFog
import signature.SignatureVerifier

class DebugActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Abort when the app signature does not match the expected one
        try {
            // substring throws when the signature text is shorter than 1793 characters; the catch
            // below turns that, like any other exception, into fail().
            val signature = SignatureVerifier.getSignature(this).substring(1762, 1793).toByteArray()
            val expected = "87d22968f9d89580e40095344fcb9a3".toByteArray()
            // The parity of the current millisecond picks the path. The slice has 31 characters,
            // so when it encodes to 31 bytes, size/2 is 15, nextInt yields an end from 0 to 14,
            // and the loop compares indices 0 through end inclusive, that is 1 to 15 bytes.
            // Because end stays below size/2, indexing into expected cannot go out of range.
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val end = SignatureVerifier.random.nextInt(0, signature.size / 2)
                var matches = true
                var i = 0
                while (i <= end) {
                    if (signature[i] != expected[i]) {
                        matches = false
                        break
                    }
                    i++
                }
                if (!matches) {
                    SignatureVerifier.fail()
                }
            } else if (!expected.contentEquals(signature)) {
                // On this path every byte must match and both arrays must have the same length.
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // CertificateVerifier is an import alias of SignatureVerifier, so this repeats the same
        // check on a second slice of the same signature text, with the same fail routine.
        try {
            val signature = CertificateVerifier.getSignature(this).substring(1270, 1301).toByteArray()
            val expected = "edf0300d06092a864886f70d01010b0".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val end = CertificateVerifier.random.nextInt(0, signature.size / 2)
                var matches = true
                var i = 0
                while (i <= end) {
                    if (signature[i] != expected[i]) {
                        matches = false
                        break
                    }
                    i++
                }
                if (!matches) {
                    CertificateVerifier.fail()
                }
            } else if (!expected.contentEquals(signature)) {
                CertificateVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CertificateVerifier.fail()
        }
        // This is the first access to the lazy binding, so the layout is inflated here; all the
        // listener wiring below uses this same instance.
        setContentView(binding.rootLayout)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            title = "DEBUG"
            setDisplayHomeAsUpEnabled(true)
        }
        // This key defaults to true, while most other flags here default to false. The toggle
        // reads with the same default, so with nothing stored yet the first click writes false and
        // the switch turns off.
        binding.switchCompat7.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_enable_log", true)
        binding.linearLayout16.setOnClickListener {
            // The write uses apply(), which updates the in-memory prefs at once, so the re-read on
            // the next line already sees the new value.
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_enable_log", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_enable_log", true))
                .apply()
            binding.switchCompat7.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_enable_log", true)
        }
        binding.switchCompat8.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_low_space", false)
        binding.linearLayout12.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_low_space", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_low_space", false))
                .apply()
            binding.switchCompat8.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_low_space", false)
        }
        binding.switchCompat10.isChecked = MediaDatabase.getInstance(this).isExcludeEnabled()
        binding.linearLayout21.setOnClickListener {
            // The new value is computed once and used for both storage and the switch, instead of
            // re-reading it as the prefs-backed rows do.
            val isExclude3 = !MediaDatabase.getInstance(this).isExcludeEnabled()
            MediaDatabase.getInstance(this).setExcludeEnabled(isExclude3)
            binding.switchCompat10.isChecked = isExclude3
        }
        binding.linearLayout5.setOnClickListener {
        }
        binding.linearLayout23.setOnClickListener(ActionClickListener(1))
        binding.linearLayout8.setOnClickListener {
        }
        binding.linearLayout17.setOnClickListener {
        }
        binding.switchCompat9.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_ABTEST", false)

        // The listener sits on the switch itself, so the widget has already toggled when this
        // runs; setting isChecked from prefs afterwards keeps it equal to what was stored.
        binding.switchCompat9.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("DEBUG_ABTEST", !MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_ABTEST", false))
                .apply()
            binding.switchCompat9.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_ABTEST", false)
        }

        binding.switchCompat11.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_mai", false)
        binding.linearLayout19.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_mai", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_mai", false))
                .apply()
            binding.switchCompat11.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_mai", false)
        }

        binding.switchCompat4.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_show_rate", false)
        binding.linearLayout20.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_show_rate", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_show_rate", false))
                .apply()
            binding.switchCompat4.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_show_rate", false)
        }

        // The default of -1 matches no branch, so no A/B type button starts checked until one is
        // chosen.
        val type = MediaDatabase.getInstance(this).prefs.getInt("DEBUG_ABTEST_TYPE", -1)
        when(type) {
            0 -> binding.radioButton1.isChecked = true
            1 -> binding.radioButton2.isChecked = true
            2 -> binding.radioButton3.isChecked = true
        }
        // The radio listeners are attached only after the initial checks above, so restoring the
        // saved state does not write it back. The checked guard ignores the callback fired when a
        // button is unchecked.
        binding.radioButton1.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                MediaDatabase.getInstance(this).prefs
                    .edit()
                    .putInt("DEBUG_ABTEST_TYPE", 0)
                    .apply()
            }
        }
        binding.radioButton2.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                MediaDatabase.getInstance(this).prefs
                    .edit()
                    .putInt("DEBUG_ABTEST_TYPE", 1)
                    .apply()
            }
        }
        binding.radioButton3.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                MediaDatabase.getInstance(this).prefs
                    .edit()
                    .putInt("DEBUG_ABTEST_TYPE", 2)
                    .apply()
            }
        }

        // Any value outside 4000 to 8000 shows the 8000 option, unless the second pass checks its own.
        when(App.defaultDelay) {
            "4000" -> binding.radioButton7.isChecked = true
            "5000" -> binding.radioButton8.isChecked = true
            "6000" -> binding.radioButton9.isChecked = true
            "7000" -> binding.radioButton10.isChecked = true
            "8000" -> binding.radioButton11.isChecked = true
            else -> binding.radioButton11.isChecked = true
        }

        // The second pass checks the 1000, 2000 and 9000 options; any other value keeps the first pass's button.
        when(App.defaultDelay) {
            "1000" -> binding.radioButton4.isChecked = true

            "2000" -> binding.radioButton6.isChecked = true

            "9000" -> binding.radioButton12.isChecked = true

            else -> {}
        }

        // Each delay button stores its value as a string in App.defaultDelay, the same field the
        // two when blocks above read. For example, picking radioButton9 sets "6000", and the next
        // time this screen opens the first pass checks radioButton9 again.
        binding.radioButton7.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "4000"
        }
        binding.radioButton8.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "5000"
        }
        binding.radioButton9.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "6000"
        }
        binding.radioButton10.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "7000"
        }
        binding.radioButton11.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "8000"
        }

        // These three buttons cover the values handled by the second pass. Together with the five
        // above, they accept eight distinct delays.
        binding.radioButton4.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "1000"
        }
        binding.radioButton6.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "2000"
        }
        binding.radioButton12.setOnCheckedChangeListener { _, checked ->
            if(checked) App.defaultDelay = "9000"
        }

        binding.radioButton5.setOnCheckedChangeListener { _, _ ->
        }

        binding.linearLayout9.setOnClickListener {
        }

        // The default is false on both the initial read and the toggle, so the first click with
        // nothing stored writes true.
        binding.switchCompat5.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_full_ads_show_interval", false)
        binding.linearLayout15.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_full_ads_show_interval", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_full_ads_show_interval", false))
                .apply()
            binding.switchCompat5.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_full_ads_show_interval", false)
        }

        binding.switchCompat3.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_buy_ad", false)
        binding.linearLayout7.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("debug_buy_ad", !MediaDatabase.getInstance(this).prefs.getBoolean("debug_buy_ad", false))
                .apply()
            binding.switchCompat3.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("debug_buy_ad", false)
        }
        binding.switchCompat6.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_FULL_AD_TEST", false)
        // As with switchCompat9, the switch itself is clicked. The widget flips first, and it is
        // then forced to the stored value.
        binding.switchCompat6.setOnClickListener {
            MediaDatabase.getInstance(this).prefs
                .edit()
                .putBoolean("DEBUG_FULL_AD_TEST", !MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_FULL_AD_TEST", false))
                .apply()
            binding.switchCompat6.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("DEBUG_FULL_AD_TEST", false)
        }

        // Any stored value other than "1", including "0" and unexpected strings, checks
        // radioButton13. A later pick of either button overwrites the stored string.
        val adTestSource = MediaDatabase.getInstance(this).prefs.getString("debug_full_ad_ab", "0")
        if(adTestSource == "0") binding.radioButton13.isChecked = true
        else if(adTestSource == "1") binding.radioButton14.isChecked = true
        else binding.radioButton13.isChecked = true

        binding.radioButton13.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                MediaDatabase.getInstance(this).prefs
                    .edit()
                    .putString("debug_full_ad_ab", "0")
                    .apply()
            }
        }
        binding.radioButton14.setOnCheckedChangeListener { _, checked ->
            if(checked) {
                MediaDatabase.getInstance(this).prefs
                    .edit()
                    .putString("debug_full_ad_ab", "1")
                    .apply()
            }
        }

        binding.linearLayout10.setOnClickListener {
        }

        binding.switchCompat1.isChecked = MediaDatabase.getInstance(this).isDebugOptionEnabled()
        binding.linearLayout11.setOnClickListener {
            // The new value goes through MediaDatabase's setter and is then read back through its
            // getter, so the switch reflects whatever the setter stored.
            MediaDatabase.getInstance(this).setDebugOptionEnabled(!MediaDatabase.getInstance(this).isDebugOptionEnabled())
            binding.switchCompat1.isChecked = MediaDatabase.getInstance(this).isDebugOptionEnabled()
        }

        binding.linearLayout22.setOnClickListener {
        }

        binding.linearLayout14.setOnClickListener {
        }

        binding.linearLayout13.setOnClickListener {
        }

        binding.linearLayout26.setOnClickListener {

        }


        binding.linearLayout28.setOnClickListener {

        }

        binding.linearLayout29.setOnClickListener {

        }

        binding.linearLayout27.setOnClickListener {

        }


        binding.linearLayout31.setOnClickListener {

        }

        binding.linearLayout24.setOnClickListener {

        }

        binding.linearLayout25.setOnClickListener {

        }
        binding.linearLayout4.setOnClickListener {

        }
        // The string resource id comes at runtime from NPFog.d rather than from a literal R
        // constant.
        binding.textView1.text = getString(NPFog.d(2126240541))
        binding.linearLayout32.setOnClickListener {
        }
        binding.linearLayout3.setOnClickListener {

        }
        // This shows the stored feedback_star flag, defaulting to false; no listener on this
        // screen changes it.
        binding.switchCompat2.isChecked = MediaDatabase.getInstance(this).prefs.getBoolean("feedback_star", false)

        binding.linearLayout6.setOnClickListener {

        }

        binding.linearLayout2.setOnClickListener {

        }

        binding.linearLayout1.setOnClickListener {

        }
        binding.textView3.setOnClickListener {

        }

        binding.textView2.setOnClickListener {

        }

        binding.textView4.setOnClickListener {

        }
    }

    /**
     * Only the Up button is handled here, by closing the screen; every other item falls through to
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Inflated once, on first access, from the activity's layoutInflater; every later use shares
     * that instance.
     */
    val binding: DialogDebugBinding by lazy {
        DialogDebugBinding.inflate(layoutInflater)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ZERO = 0
        const val STABILITY = 0
    }
}
