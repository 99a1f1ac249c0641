package apptype

import com.ga.editor.basecommon.AppType

/** Which app this build is; App decides it once in onCreate, before the editor and analytics read it. */
object AppContextHolder {
    @JvmStatic
    @Volatile
    var appType: AppType = AppType.GALLERY1
}
