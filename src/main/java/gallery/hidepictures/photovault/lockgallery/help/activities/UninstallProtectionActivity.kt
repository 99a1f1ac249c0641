/*
 * Screen that explains uninstall protection and lets the user make DeviceManagerReceiver a device
 * admin. The action button uses ActionClickListener with index 1 to launch the system admin
 * request with code 30001. onActivityResult refreshes the view on RESULT_OK. updateProtectionState
 * shows the action button while admin is inactive and the footer link once it is active. pageFrom
 * comes from the launch intent and tags every analytics event.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import androidx.core.content.ContextCompat
import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.MenuItem
import androidx.activity.SystemBarStyle
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import com.ga.editor.basecommon.language.LanguageUtils
import common.AnaHelper
import app.deferred.MediaDatabase
import extensions.gone
import extensions.show
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutUnistallProtectionBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.PROTECT_PAGE_FROM
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import logging.Logger
import np.NPFog
import app.ui.EdgeToEdgeHelper
import security.SignatureChecker

class UninstallProtectionActivity : BaseActivity() {
    companion object {
        /**
         * The entry's value travels as a string extra, and the caller gets this activity's result
         * under requestCode.
         */
        fun start(
            context: FragmentActivity,
            requestCode: Int,
            pageFrom: PROTECT_PAGE_FROM
        ) {
            val intent = Intent(context, UninstallProtectionActivity::class.java)
            intent.putExtra("param_from", pageFrom.value)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * The binding is inflated on first access, which is setContentView in onCreate, so it must not
     * be touched before then.
     */
    val binding by lazy { LayoutUnistallProtectionBinding.inflate(layoutInflater) }

    /**
     * Defaults to TIPS and is replaced in onCreate from the "param_from" extra.
     */
    var pageFrom: PROTECT_PAGE_FROM = PROTECT_PAGE_FROM.TIPS

    override fun getSystemBarStyle(): SystemBarStyle {
        return SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.log(3, "xxq", "UninstallProtectionActivity onActivityResult requestCode:$requestCode resultCode:$resultCode")
        // Only the admin request's code is handled. Cancelled or other results leave the view as
        // it was.
        if (requestCode == 30001) {
            when (resultCode) {
                Activity.RESULT_OK -> {

                    AnaHelper.sendGaAction(
                        "private_protect",
                        "private_protect_actv_click_${pageFrom.value}"
                    )
                    updateProtectionState(this)

                }

                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SignatureChecker.verifySignature(this)
        EdgeToEdgeHelper.enable(this)

        setContentView(binding.root)

        // A missing extra falls back to TIPS. An extra matching no entry's value makes first throw
        // NoSuchElementException.
        val stringExtra = intent.getStringExtra("param_from")
        pageFrom = if (stringExtra != null) {
            PROTECT_PAGE_FROM.entries.first { it.value == stringExtra }
        } else {
            PROTECT_PAGE_FROM.TIPS
        }

        when (pageFrom) {
            PROTECT_PAGE_FROM.MORE -> {
                AnaHelper.sendGaAction(
                    "private_protect",
                    "private_protect_on_show_${PROTECT_PAGE_FROM.MORE.value}"
                )
            }

            PROTECT_PAGE_FROM.TIPS -> {
                AnaHelper.sendGaAction(
                    "private_protect",
                    "private_protect_on_show_${PROTECT_PAGE_FROM.TIPS.value}"
                )
            }
        }

        LanguageUtils.changeLanguage(this, MediaDatabase.getInstance(this).languageIndex)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(resources.getString(R.string.uninstall_protection))
        val barColor = NPFog.d(2125453748)
        // The same color resource is used for both the status bar and the navigation bar.
        window.statusBarColor = resources.getColor(barColor)
        window.navigationBarColor = resources.getColor(barColor)

        val appNameId = NPFog.d(2126239822)
        binding.bodyText.text = resources.getString(
            NPFog.d(2126240800),
            getString(appNameId),
            getString(R.string.uninstall_protection)
        )

        binding.actionButton.setOnClickListener(
            ActionClickListener(
                this,
                1,
            )
        )

        binding.titleText.text = getString(NPFog.d(2126240805), getString(appNameId))

        val tmpString = getString(NPFog.d(2126240801), getString(appNameId), getString(R.string.uninstall_protection))

        // The text between <u> and </u> is shown underlined, colored and bold
        val startIndex: Int = tmpString.indexOf("<u>")
        // startIndex is measured before "<u>" is removed, and endIndex after, so both are offsets
        // in the final text. For "Go <u>here</u> now", start is 3 and end is 7 in "Go here now",
        // which spans "here". This assumes one "<u>" that comes before "</u>".
        val formattedString = tmpString.replace("<u>", "")
        var endIndex: Int = formattedString.indexOf("</u>")
        val formattedString1 = formattedString.replace("</u>", "")

        val spannable = SpannableString(formattedString1)
        // Without both tags the spans and the click listener are skipped, and footerText keeps the
        // layout's text.
        if (startIndex != -1 && endIndex != -1) {
            spannable.setSpan(UnderlineSpan(), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        this,
                        com.ga.editor.basecommon.R.color.themeColor
                    )
                ), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The bold span differs from the others only in the INCLUSIVE_EXCLUSIVE flag, which
            // matters only if text is inserted at the span start.
            spannable.setSpan(StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            binding.footerText.text = spannable

            // The footer opens the system security settings screen. A launch failure is only
            // printed.
            binding.footerText.setOnClickListener {
                runCatching {
                    startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
                }.onFailure {
                    it.printStackTrace()
                }
            }
        }

        // Sets the first button/footer state from the current admin status before any result
        // arrives.
        updateProtectionState(this)

        // The root is padded by the system-bar top and bottom insets, keeping its own left and
        // right padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, systemBars.top, view.paddingRight, systemBars.bottom)
            insets
        }

        // Insets controller matching the running API level
        val decorView = window.decorView
        val controllerWindow = window
        // false asks for light navigation-bar icons, to match the dark bar style returned by
        // getSystemBarStyle.
        androidx.core.view.WindowInsetsControllerCompat(controllerWindow, decorView).isAppearanceLightNavigationBars = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId ==
            android.R.id.home
        ) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Pairs with registerActivity in onResume.
        App.AppUtils.unregisterActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        App.AppUtils.registerActivity(this)
        // The PIN exemption is cleared before checkPinOnResume runs, so returning here triggers
        // the PIN check.
        App.isPinExempt = false
        App.AppUtils.checkPinOnResume(this)
    }

    /**
     * The argument supplies the system service and component, but the views changed are always
     * this activity's binding. If DevicePolicyManager is unavailable, nothing changes. Any
     * exception is printed.
     */
    fun updateProtectionState(context: UninstallProtectionActivity) {
        runCatching {
            val devicePolicyManager =
                context.getSystemService(DEVICE_POLICY_SERVICE) as? DevicePolicyManager
            devicePolicyManager?.let {
                if (!it.isAdminActive(ComponentName(context, DeviceManagerReceiver::class.java))) {
                    AnaHelper.sendGaAction("private_protect", "private_protect_on_show")
                    binding.actionButton.show()
                    binding.footerText.gone()
                } else {
                    AnaHelper.sendGaAction("private_protect", "private_protect_deactv_show")
                    binding.actionButton.gone()
                    binding.footerText.show()
                    AnaHelper.sendGaAction("private_protect", "private_more_protect_on_${pageFrom.value}")
                }
            }
        }.onFailure {
            it.printStackTrace()
        }
    }
}
