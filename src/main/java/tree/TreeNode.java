package tree;

/**
 * A row of a two-level list (a group or one of its children) that is told which group it is
 * listed under.
 */
public interface TreeNode {
    void setParent(TreeGroup parent);
}
