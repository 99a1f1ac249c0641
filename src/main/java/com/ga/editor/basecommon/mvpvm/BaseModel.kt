package com.ga.editor.basecommon.mvpvm

/** The data side of a view model: what it loads and keeps; reset() gives a view model a new one. */
open class BaseModel

/** The model of an MVIViewModel. */
open class BindingProvider : BaseModel()
