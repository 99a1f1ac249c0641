package app.events

import android.content.Context
import android.text.TextUtils
import app.intent.ToastUtils
import app.stats.AppSession
import config.RemoteConfig

/**
 * Стартовые условия (версии, настройки и т.п.)
 */
class CompatChecks {
  /**
   * Each flag re-reads the first install code on every access, so a changed value takes effect
   * immediately.
   */
  companion object VersionChecks {

    /**
     * Код первой установки меньше 194?
     *
     * @return true - да, false - нет
     */
    @JvmStatic val isOlderThan194
      get() = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode() < 194

    /**
     * Код первой установки меньше 197?
     *
     * @return true - да, false - нет
     */
    @JvmStatic val isOlderThan197
      get() = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode() < 197

    /**
     * Код первой установки меньше 198?
     *
     * @return true - да, false - нет
     */
    @JvmStatic val isOlderThan198
      get() = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode() < 198

    /**
     * Код первой установки меньше 202?
     *
     * @return true - да, false - нет
     */
    @JvmStatic val isOlderThan202
      get() = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode() < 202

    /**
     * Нужно ли прятать навигационную панель?
     *
     * @param context контекст
     * @return true - да, false - нет
     */
    @JvmStatic
    fun isNavBarHidden(context: Context): Boolean {
      // Any failure, including one from remote config or NavBarConfig, yields false, so the panel
      // stays visible by default.
      return try {

        // Проверка только для обновившихся старых пользователей
        if (!ToastUtils.appPreferences(context).isUpdateOldUser()) {
          return false
        }
        val key = "hide_nav_bar_new"
        val defaultValue = "no"
        var remoteValue: String? = RemoteConfig.getString(key, defaultValue)
        // An empty remote value is treated like "no", so only an explicit "yes" can hide the
        // panel.
        if (TextUtils.isEmpty(remoteValue)) {
          remoteValue = defaultValue
        }
        // Если удалённая настройка требует спрятать навигационную панель
        (TextUtils.equals("yes", remoteValue) &&
          NavBarConfig.shouldHideNavBar(context))
      } catch (e: Throwable) {
        false
      }
    }

    /**
     * Код первой установки не больше 186?
     *
     * @return true - да, false - нет
     */
    @JvmStatic val isOlderThan187
      get() = ToastUtils.appPreferences(AppSession.getInstance()).getFirstInstallCode() <= 186
  }
}
