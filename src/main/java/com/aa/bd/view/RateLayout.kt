/*
 * Builds a five-star rating row from an inflated layout, with five clickable views and five check
 * boxes. Clicking one of those views calls notifyListener with that view's rating, which updates
 * the boxes and then notifies clickListener. getStarValue reads the rating back from the boxes.
 * setStarValue updates the boxes without notifying the listener.
 */
package com.aa.bd.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout

import np.NPFog

class RateLayout : LinearLayout {


    @JvmField
    val context: Context

    @JvmField
    val cbRate1: CheckBox
    @JvmField
    val cbRate2: CheckBox
    @JvmField
    val cbRate3: CheckBox
    @JvmField
    val cbRate4: CheckBox
    @JvmField
    val cbRate5: CheckBox


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.context = context

        // The layout is added at index 0 before any lookup, so the findViewById calls below find
        // its children.
        val view = View.inflate(context, 2131558998, null)
        addView(view, 0)
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER

        // The click targets are views separate from the check boxes, and each passes a fixed
        // rating from 1 to 5.
        findViewById<View>(NPFog.d(2124665478)).setOnClickListener{ v: View? -> notifyListener(1)}
        cbRate1 = findViewById(NPFog.d(2124667233))
        cbRate2 = findViewById(NPFog.d(2124667234))
        cbRate3 = findViewById(NPFog.d(2124667235))
        cbRate4 = findViewById(NPFog.d(2124667292))
        cbRate5 = findViewById(NPFog.d(2124667293))

        findViewById<View>(NPFog.d(2124665479)).setOnClickListener{ v: View? -> notifyListener(2)}
        findViewById<View>(NPFog.d(2124665472)).setOnClickListener{ v: View? -> notifyListener(3)}
        findViewById<View>(NPFog.d(2124665473)).setOnClickListener{ v: View? -> notifyListener(4)}
        findViewById<View>(NPFog.d(2124665474)).setOnClickListener{ v: View? -> notifyListener(5)}
    }

    fun updateCheckBoxes(rating: Int) {
        updateCheckBox(cbRate1, rating)
        updateCheckBox(cbRate2, rating)
        updateCheckBox(cbRate3, rating)
        updateCheckBox(cbRate4, rating)
        updateCheckBox(cbRate5, rating)
    }

    interface OnRateSubmitListener {
        fun onSubmit()
    }

    @JvmField
    var clickListener: OnRateSubmitListener? = null

    /**
     * onSubmit gets no rating, so a listener reads it through getStarValue.
     */
    fun notifyListener(rating: Int) {
        updateCheckBoxes(rating)
        if (clickListener != null) {
            clickListener!!.onSubmit()
        }
    }


    /**
     * The boxes are checked from cbRate5 down, so the highest checked one wins; with none checked
     * the result is 0.
     */
    fun getStarValue(): Int {
        if (cbRate5.isChecked) return 5
        if (cbRate4.isChecked) return 4
        if (cbRate3.isChecked) return 3
        if (cbRate2.isChecked) return 2
        return if (cbRate1.isChecked) 1 else DEFAULT_STAR_VALUE
    }

    fun setClickListener(listener: OnRateSubmitListener) {
        clickListener = listener
    }

    fun setStarValue(value: Int) {
        // Only values 0 to 5 are applied; for example, 3 checks boxes
        // described as 3 or less.
        if (value >= 0 && value <= 5) updateCheckBoxes(value)
    }



    companion object {

        // Checks the box when the number in its content description is at most the rating
        @JvmStatic
        fun updateCheckBox(box: CheckBox, rating: Int) {
            // A missing or non-numeric description makes toInt throw.
            val tag = box.contentDescription.toString()
            val enable = tag.toInt() <= rating
            box.isChecked = enable
        }

        const val DEFAULT_STAR_VALUE = 0
    }
}
