package tree;

/**
 * The group level of a two-level list: how many children it holds, and whether it can be checked
 * as a whole.
 */
public interface TreeGroup {
    int getChildCount();

    boolean isSelectable();
}
