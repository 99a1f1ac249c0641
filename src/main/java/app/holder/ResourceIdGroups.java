/*
 * Groups fixed int values into nine public arrays that are filled once, in the static initializer,
 * the first time the class is loaded; after that the array references never change.
 */
package app.holder;

public final class ResourceIdGroups {
    public static final int[] toolbarAttrs;
    public static final int[] bottomSheetAttrs;
    public static final int[] colorPlateAttrs;
    public static final int[] pickerAttrs;
    public static final int[] sliderAttrs;
    public static final int[] textAttrs;
    public static final int[] dividerAttrs;
    public static final int[] tabAttrs;
    public static final int[] chipAttrs;

    static {
        toolbarAttrs = new int[]{2130968846};
        bottomSheetAttrs = new int[]{2130968848, 2130968849, 2130969491};
        // Nineteen values, not a contiguous run: the sequence skips, for example, from 2130969149
        // to 2130969151 and from 2130969165 to 2130969320.
        colorPlateAttrs = new int[]{2130969146, 2130969147, 2130969148, 2130969149, 2130969151, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969163, 2130969164, 2130969165, 2130969320, 2130969791};
        pickerAttrs = new int[]{2130969321, 2130969781};
        sliderAttrs = new int[]{2130969704};
        // Twenty-one consecutive values, 2130969228 through 2130969248.
        textAttrs = new int[]{2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248};
        dividerAttrs = new int[]{2130969812};
        tabAttrs = new int[]{2130970254, 2130970255};
        chipAttrs = new int[]{2130970253, 2130970256};
    }
}
