@file:JvmName("RemoteConfigKt")

package remoteconfig

import app.config.RemoteConfig

/** The remote config value of [key] as text, [defaultValue] when it was never fetched. */
fun getRemoteString(key: String, defaultValue: String): String = RemoteConfig.getString(key, defaultValue)
