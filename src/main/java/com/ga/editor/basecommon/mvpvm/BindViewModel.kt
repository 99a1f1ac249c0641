package com.ga.editor.basecommon.mvpvm

import kotlin.reflect.KClass

/** Names the view model class that a BaseMvpActivity gets. */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@java.lang.annotation.Inherited
annotation class BindViewModel(val value: KClass<out BaseViewModel<*>>)
