package me.selnotec.imaging.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

/** The scroll container of the text input layout (FragmentImgInputTextBinding.scrollView). */
class MyNestScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    NestedScrollView(context, attrs)
