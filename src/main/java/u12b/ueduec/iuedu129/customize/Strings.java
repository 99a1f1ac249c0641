/*
 * Supplies fixed dialog text, the positive button's link and the icon file name through static
 * getters with no state, each returning the same literal on every call.
 */
package u12b.ueduec.iuedu129.customize;

/**
 * 文本配置类
 * 用于设置对话框中的所有文本内容
 */
public class Strings {
    
    // ---  标题  ---
    /** 对话框标题 */
    public static String getTitle() {
        return "Sample-Store.example";
    }

    // ---  副标题  ---
    /** 对话框副标题 */
    public static String getSubtitle() {
        return "Best MOD APK Store!";
    }

    // ---  详细说明  ---
    /** 对话框详细讯息 */
    public static String getMessage() {
        return "The best free Android app store where you can download unlimitedly Premium / MOD / Hack / APK games and apps you love";
    }

    // ---  按钮文字  ---
    /** 用于前往连结动作按钮文字 */
    public static String getPositiveButton() {
        // This label belongs to the action whose address comes from getPositiveButtonLink, so
        // change both together.
        return "Telegram";
    }

    /** 忽略、关闭按钮文字 */
    public static String getNegativeButton() {
        return "Close";
    }

    // ---  连结地址  ---
    /** 前往连结地址 */
    public static String getPositiveButtonLink() {
        return "https://t.me/sample_channel";
    }

    // ---  开关文字  ---
    /** 开关按钮文字 */
    public static String getSwitch() {
        return "Don't show again";
    }

    /** 对话框图标文件名 */
    public static String getIconName() {
        // Only a bare file name with no directory part is returned.
        return "avatar.png";
    }
}
