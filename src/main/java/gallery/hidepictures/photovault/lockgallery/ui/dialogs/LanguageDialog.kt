/*
 * Shows a language picker as soon as it is constructed, provided the settings activity is still
 * alive. Showing runs onCreate, whose first getBinding() call builds the binding lazily. onCreate
 * then attaches the two button handlers, fills the list with a LanguageListAdapter that starts
 * from initialLanguage, and stretches the root to the screen height minus a fixed margin.
 * selectedLanguage starts equal to initialLanguage and is a public var that other objects may
 * change.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import app.dispatch6.ClickHandler
import app.dispatch6.DismissClickListener
import app.ui.adapters.LanguageListAdapter
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.callbacks2.MediaPathComparator
import app.factory.DispatchSupplier
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeLanguageBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import options.LanguageCallback
import screen.ScreenUtils

class LanguageDialog(
  val activity: ZLSettingActivity,
  val initialLanguage: Int,
  val onSelect: (Int) -> Unit
) : BaseDialog(activity) {

  /**
   * Gives the property's generated getter a different JVM name so it does not clash with the
   * public getBinding() method below.
   */
  @get:JvmName("getBindingProperty")
  private val binding: DialogChangeLanguageBinding by lazy {
    // The supplier's result is cast, so it must be a DialogChangeLanguageBinding or the first
    // access throws ClassCastException.
    DispatchSupplier(this, 22).invoke() as DialogChangeLanguageBinding
  }

  override fun getViewBinding(): ViewBinding {
    return binding
  }

  var selectedLanguage = initialLanguage


  fun getBinding(): DialogChangeLanguageBinding {
    return binding
  }

  /**
   * Runs after the properties above are initialised, so selectedLanguage is already set when
   * show() triggers onCreate; a finishing or destroyed activity gets no dialog at all.
   */
  init {
    if (!activity.isFinishing && !activity.isDestroyed) {
      show()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    getBinding().secondButton.setOnClickListener(DismissClickListener(this, 15))
    getBinding().firstButton.setOnClickListener(ClickHandler(this, 18))
    val recyclerView = getBinding().recyclerView
    recyclerView.layoutManager = LinearLayoutManager(activity)
    recyclerView.adapter =
      LanguageListAdapter(activity, initialLanguage, MediaPathComparator(this, 20))
    val height = context.resources.getDimensionPixelSize(R.dimen.language_margin_height)
    val root = getBinding().root
    // A root with no layout params makes this throw instead of creating new params.
    val layoutParams =
      root.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    // For example, a 2000 px screen and a 200 px margin dimension give a root height of 1800 px.
    layoutParams.height = ScreenUtils.getScreenHeight(context) - height
    root.layoutParams = layoutParams
  }
}
