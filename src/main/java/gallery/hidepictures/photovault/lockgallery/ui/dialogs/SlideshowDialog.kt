/*
 * Builds the slideshow settings dialog entirely in its constructor, logging a slide_show analytics
 * event first. The interval is changed by typing or with the minus and add buttons. Every change,
 * including the initial value read from config, passes through IntervalTextWatcher, which keeps
 * the number within 1..10 and tints the two buttons to show which way it can still move. A
 * Ref.BooleanRef named confirmed is shared between the second button's handler and the dismiss
 * listener, so the listener sees any value the handler writes.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import app.dispatch6.ClickHandler
import app.dispatch6.ClickListener
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.helpers.DebugLog
import extensions.getGalleryConfig
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getColoredDrawable
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialog
import android.view.WindowManager
import app.adapter.ClickActionHandler
import app.intent.ActivityHelper
import app.util5.SplitSizeParser
import app.holder.AppHolder
import kotlin.jvm.internal.Ref
import app.util3.AppHelpers

class SlideshowDialog(
  val activity: BaseSimpleActivity,
  val onConfirm: () -> Any?
) {
  /**
   * The inflated layout; every control is looked up in it by id each time rather than kept in a
   * field.
   */
  val view: View
  val dialog: AlertDialog

  init {
    AppHolder.app
    AppHelpers.logAnalyticsParam(AppHolder.app, "slideshow", "action", "slide_show")
    DebugLog.logError("SendGA: slideshow -> slide_show")
    // Inflated without a parent, then handed to setupDialog together with the dialog below.
    view = activity.layoutInflater.inflate(R.layout.dialog_slideshow, null)
    // A tap on the interval field puts the cursor after the last digit.
    view.findViewById<MyEditText>(R.id.slideshow_interval)!!.setOnClickListener(
      View.OnClickListener {
        val field = view.findViewById<MyEditText>(R.id.slideshow_interval)!!
        // Empty or null text puts the cursor at position 0.
        field.setSelection(field.text?.length ?: 0)
      }
    )
    // Registered before the initial setText below, so the value read from config is clamped and
    // the buttons are tinted right away.
    view.findViewById<MyEditText>(R.id.slideshow_interval)!!.addTextChangedListener(
      IntervalTextWatcher(
        view,
        this
      )
    )
    // Minus stops at 1 and add at 10, the bounds the text watcher keeps typed input in.
    view.findViewById<View>(R.id.slideshow_minus)!!.setOnClickListener(View.OnClickListener { stepInterval(view, -1) })
    view.findViewById<View>(R.id.slideshow_add)!!.setOnClickListener(View.OnClickListener { stepInterval(view, 1) })
    view.findViewById<View>(R.id.slideshow_include_animations)!!.setOnClickListener(
      ClickListener(
        6,
        this,
        view
      )
    )
    val config = activity.getGalleryConfig()
    view.findViewById<MyEditText>(R.id.slideshow_interval)!!.setText(
      config.getInt(3, "slideshow_interval").toString()
    )
    view.findViewById<MyEditText>(R.id.slideshow_interval)!!
      .setSelection(config.getInt(3, "slideshow_interval").toString().length)
    // create() only builds the dialog; nothing here shows it.
    val d = AlertDialog.Builder(activity).create()
    // Once shown, the dialog gets its rounded background and the keyboard stays hidden.
    activity.setupDialog(view, d, 0) {
      d.window?.setBackgroundDrawable(activity.resources.getColoredDrawable(R.drawable.dialog_bg, 0))
      d.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }
    dialog = d
    // Starts false; the same object goes to the dismiss listener and the second button's handler,
    // so a value written by one is read by the other.
    val confirmed = Ref.BooleanRef()
    dialog.setOnDismissListener(SlideshowCancelListener(confirmed))
    view.findViewById<View>(R.id.firstButton)!!.setOnClickListener(
      ClickHandler(this, 24)
    )
    view.findViewById<View>(R.id.secondButton)!!.setOnClickListener(
      ClickActionHandler(5, confirmed, this)
    )
  }

  /** Adds [delta] to the interval field when the result stays within 1..10. */
  private fun stepInterval(view: View, delta: Int) {
    val field = view.findViewById<MyEditText>(R.id.slideshow_interval)!!
    // Missing text, or text parsed as 0, counts as 0. For example, "" with +1 gives 1, which is
    // set; "10" with +1 gives 11, and the field is left unchanged. setText also runs the watcher.
    val next = (field.text?.let { SplitSizeParser.parseIntOrZero(it) } ?: 0) + delta
    if (next in 1..10) {
      field.setText(next.toString())
    }
  }

  /**
   * Works from the field found in view rather than from the Editable it is given, and reads the
   * text again after each possible rewrite.
   */
  class IntervalTextWatcher(
    val view: View,
    val owner: SlideshowDialog
  ) : TextWatcher {
    override fun afterTextChanged(s: Editable) {
      val text = view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text
      val c = owner
      // An empty field is left empty rather than set to 1, so clamping only happens once something
      // is typed; the tint change is posted to run later on the field's queue.
      if (text != null && text.length == 0) {
        view.findViewById<MyEditText>(R.id.slideshow_interval)!!
          .post(
            // ASSUMED: an empty field counts as below the minimum, so minus is greyed and add
            // stays enabled until a digit is typed.
            Runnable {
              view.findViewById<ImageView>(R.id.slideshow_minus)!!.setImageTintList(
                ColorStateList.valueOf(ContextCompat.getColor(c.activity, R.color.slideshow_disable))
              )
              view.findViewById<ImageView>(R.id.slideshow_add)!!.setImageTintList(
                ColorStateList.valueOf(ContextCompat.getColor(c.activity, R.color.slideshow_enable))
              )
            }
          )
        return
      }
      val currentText = view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text
      // For example, typing "25" rewrites the field to "10". That setText calls afterTextChanged
      // again, which finishes the tinting for 10 before this call goes on.
      if ((if (currentText != null) SplitSizeParser.parseIntOrZero(currentText) else 0) > 10) {
        view.findViewById<MyEditText>(R.id.slideshow_interval)!!.setText("10")
      } else {
        val enteredText = view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text
        // Text parsed as 0, such as "0", becomes "1", which again re-enters this method.
        if (enteredText != null && SplitSizeParser.parseIntOrZero(enteredText) == 0) {
          view.findViewById<MyEditText>(R.id.slideshow_interval)!!.setText("1")
        }
      }
      val intervalText = view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text
      // At 1 minus is greyed and add is enabled; at 10 it is the reverse; any value in between
      // enables both.
      if (intervalText != null && SplitSizeParser.parseIntOrZero(intervalText) == 1) {
        view.findViewById<ImageView>(R.id.slideshow_minus)!!
          .setImageTintList(
            ColorStateList.valueOf(
              ContextCompat.getColor(
                c.activity,
                R.color.slideshow_disable
              )
            )
          )
        view.findViewById<ImageView>(R.id.slideshow_add)!!.setImageTintList(
          ColorStateList.valueOf(
            ContextCompat.getColor(
              c.activity,
              R.color.slideshow_enable
            )
          )
        )
      } else {
        val limitText = view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text
        if (limitText != null && SplitSizeParser.parseIntOrZero(limitText) == 10) {
          view.findViewById<ImageView>(R.id.slideshow_add)!!.setImageTintList(
            ColorStateList.valueOf(
              ContextCompat.getColor(
                c.activity,
                R.color.slideshow_disable
              )
            )
          )
          view.findViewById<ImageView>(R.id.slideshow_minus)!!.setImageTintList(
            ColorStateList.valueOf(
              ContextCompat.getColor(
                c.activity,
                R.color.slideshow_enable
              )
            )
          )
        } else {
          view.findViewById<ImageView>(R.id.slideshow_minus)!!.setImageTintList(
            ColorStateList.valueOf(
              ContextCompat.getColor(
                c.activity,
                R.color.slideshow_enable
              )
            )
          )
          view.findViewById<ImageView>(R.id.slideshow_add)!!.setImageTintList(
            ColorStateList.valueOf(
              ContextCompat.getColor(
                c.activity,
                R.color.slideshow_enable
              )
            )
          )
        }
      }
      // Puts the caret after the last character once any rewrite above is done.
      view.findViewById<MyEditText>(R.id.slideshow_interval)!!
        .setSelection(
          view.findViewById<MyEditText>(R.id.slideshow_interval)!!.text.toString().length
        )
    }

    /**
     * Required by TextWatcher; all the work happens in afterTextChanged.
     */
    override fun beforeTextChanged(
      s: CharSequence,
      start: Int,
      count: Int,
      after: Int
    ) {
    }

    override fun onTextChanged(
      s: CharSequence,
      start: Int,
      before: Int,
      count: Int
    ) {
    }
  }
}
