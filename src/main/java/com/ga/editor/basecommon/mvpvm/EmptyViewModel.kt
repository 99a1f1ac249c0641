/*
 * A view model with no behaviour of its own, built over a plain binding provider.
 */
package com.ga.editor.basecommon.mvpvm

import android.app.Application

class EmptyViewModel(application: Application) :
    BaseViewModel<BindingProvider>(application)
