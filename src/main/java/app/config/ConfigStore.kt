package app.config

/**
 * The remotely tuned settings under the name some screens use; the same store as [RemoteConfig].
 */
typealias ConfigStore = RemoteConfig
