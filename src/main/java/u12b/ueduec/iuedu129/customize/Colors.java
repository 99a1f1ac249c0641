/*
 * Supplies fixed color strings for each part of a dialog through static getters that hold no
 * state, so every call returns the same literal and callers may read them in any order. Six-digit
 * values are opaque #RRGGBB, while eight-digit values put an alpha byte first as #AARRGGBB. Text,
 * background, border and switch colors are grouped, and gradient colors come in top/bottom or
 * left/right pairs.
 */
package u12b.ueduec.iuedu129.customize;

/**
 * 对话框颜色配置类
 * 用于设置对话框各个部分的颜色
 * 颜色值格式为 #RRGGBB 或 #AARRGGBB
 */
public class Colors {
    
    // ---  文字颜色  ---
    /** 标题文字颜色 */
    public static String getTitleTextColor() {
        return "#F1520A";
    }
    
    /** 副标题文字颜色 */
    public static String getSubtitleTextColor() {
        return "#F1520A";
    }

    /** 详细讯息文字颜色 */
    public static String getMessageTextColor() {
        return "#F1520A";
    }

    /** 按钮文字颜色 */
    public static String getButtonTextColor() {
        return "#ffffff";
    }
    
    /** 开关文字颜色 */
    public static String getSwitchTextColor() {
        return "#000000";
    }
    
    // ---  背景颜色  ---
    /** 对话框背景渐变上部颜色 */
    public static String getDialogBgTopColor() {
        // Top and bottom share the same value here, so a gradient between them is a single flat
        // color; change one side to get a visible blend.
        return "#ffffff";
    }
    
    /** 对话框背景渐变下部颜色 */
    public static String getDialogBgBottomColor() {
        return "#ffffff";
    }

    /** 标题盒子背景颜色 */
    public static String getTitleBoxBgColor() {
        return "#ffffff";
    }
    
    /** 标题背景渐变左侧颜色 */
    public static String getTitleBgLeftColor() {
        return "#ffffff";
    }
    
    /** 标题背景渐变右侧颜色 */
    public static String getTitleBgRightColor() {
        return "#ffffff";
    }
    
    /** 详细讯息背景渐变顶部颜色 */
    public static String getMessageBgTopColor() {
        return "#ffffff";
    }
    
    /** 详细讯息背景渐变底部颜色 */
    public static String getMessageBgBottomColor() {
        return "#ffffff";
    }
    
    /** 按钮背景渐变顶部颜色 */
    public static String getButtonBgTopColor() {
        return "#F1520A";
    }
    
    /** 按钮背景渐变底部颜色 */
    public static String getButtonBgBottomColor() {
        // Paired with the top color at 75, this is the one pair in the file whose two ends differ,
        // so the button background is the only visible gradient.
        return "#ffb833";
    }
    
    /** 开关容器背景颜色 */
    public static String getSwitchBgColor() {
        // Eight hex digits put alpha first: ff is fully opaque, and the remaining six digits are
        // the RGB color.
        return "#ffcccccc";
    }
    
    // ---  边框颜色  ---
    /** 分隔线颜色 */
    public static String getSeparatorColor() {
        return "#F1520A";
    }
    
    /** 边框笔画颜色 */
    public static String getStrokeColor() {
        return "#F1520A";
    }
    
    /** 图标边框颜色 */
    public static String getIconStrokeColor() {
        return "#F1520A";
    }
    
    // ---  开关颜色  ---
    /** 开关关闭状态轨道颜色 */
    public static String getSwitchTrackColor() {
        return "#ffffff";
    }
    
    /** 开关关闭状态滑块颜色 */
    public static String getSwitchThumbColor() {
        return "#ffeeeeee";
    }
    
    /** 开关开启状态滑块颜色 */
    public static String getSwitchCheckedThumbColor() {
        // Unlike the six-digit values elsewhere, this carries an explicit ff alpha byte, so it
        // stays fully opaque.
        return "#ffffffff";
    }

    /** 开关开启状态轨道颜色 */
    public static String getSwitchCheckedTrackColor() {
        return "#008000";
    }
}
