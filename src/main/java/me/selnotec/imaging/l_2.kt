package me.selnotec.imaging

/**
 * The decompiled name of [Gallery2TextEditHelper], which the text panel's merged closures
 * (SwitchSupplier kind 23, app.dispatch4.LambdaDispatcher kind 19) cast their target to.
 */
typealias l_2 = Gallery2TextEditHelper
