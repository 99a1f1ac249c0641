package com.ga.editor.basecommon.mvpvm

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * The base of the screens built as presenter + view model + view binding. onCreate runs, in
 * order: onPreInit, inflateBinding (which sets [binding] and the content view), the view model
 * named by the class's BindViewModel annotation, the presenter, setupViews and onPostInit.
 */
abstract class BaseMvpActivity<P : Presenter, VM : BaseViewModel<*>, B : ViewBinding> : AppCompatActivity() {

    lateinit var binding: B

    var presenter: P? = null
        private set

    private var boundViewModel: VM? = null

    /** Inflates the view binding into [binding] and sets it as the content view. */
    abstract fun inflateBinding()

    open fun onPreInit() {}

    open fun setupViews() {}

    open fun onPostInit() {}

    /** A colour resource for the status bar; 0 keeps the theme's. */
    open fun getStatusBarColor(): Int = 0

    /** The presenter of this screen, or null for none. */
    open fun createPresenter(): P? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onPreInit()
        val color = getStatusBarColor()
        if (color != 0) {
            try {
                window.statusBarColor = ContextCompat.getColor(this, color)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        inflateBinding()
        boundViewModel = createViewModel()
        presenter = createPresenter()?.also { it.onAttach() }
        setupViews()
        onPostInit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM? {
        val annotation = findBindViewModel(javaClass) ?: return null
        return ViewModelProvider(this)[annotation.value.java] as VM
    }

    private fun findBindViewModel(start: Class<*>): BindViewModel? {
        var cls: Class<*>? = start
        while (cls != null) {
            cls.getAnnotation(BindViewModel::class.java)?.let { return it }
            cls = cls.superclass
        }
        return null
    }

    override fun onDestroy() {
        presenter?.onDetach()
        presenter = null
        super.onDestroy()
    }
}
