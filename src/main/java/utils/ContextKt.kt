/*
 * Context helpers that pass permission checks, storage paths, the bottom inset and toasts on to
 * app.intent's ToastUtils and StorageUtils; only the night-mode check is worked out here.
 */
@file:JvmName("ContextKt")

package utils

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.widget.Toast

/** Permissions, storage roots, insets, themes and toasts of a context. */

fun hasPermission(permId: Int, context: Context): Boolean = app.intent.ToastUtils.hasPermission(permId, context)

fun getExtSdPath(context: Context): String = app.intent.StorageUtils.getSdCardPath(context)

fun getRealPathFromUri(context: Context, uri: Uri): String? = app.intent.ToastUtils.getRealPathFromUri(context, uri)

fun Context.getBottomInset(): Int = app.intent.ToastUtils.getNavigationBarHeight(this)

/**
 * The mask keeps only the night bits of uiMode, so an undefined night mode counts as day.
 */
fun Context.isUsingNightMode(): Boolean =
    resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

/** A short toast of the string resource [resId]. */
fun Context.toast(resId: Int, length: Int = Toast.LENGTH_SHORT) = app.intent.ToastUtils.showToast(this, resId, length)

/**
 * The toast text is the throwable's toString(): its class name, then its message when it has one.
 */
fun Context.showErrorToast(error: Throwable) = app.intent.ToastUtils.showErrorToast(this, error.toString(), true)
