package attrs;

/**
 * Styleable attribute ids: one framework attribute followed by the app's own attributes.
 */
public final class AttrIds {

    /**
     * Order matters: an attribute's index in this array is its styleable index.
     */
    public static final int[] attrIds = {16843037, 2130969665, 2130969666, 2130969667, 2130969668, 2130969669, 2130969670,
            2130969671, 2130969672, 2130969673, 2130969674, 2130969675, 2130969676};
}
