@file:JvmName("PermissionsKt")

package permissions

import android.content.Context

/** Whether the app holds the permission that [permId] stands for (the ids of app.intent.ToastUtils). */
fun hasPermission(permId: Int, context: Context): Boolean = app.intent.ToastUtils.hasPermission(permId, context)
