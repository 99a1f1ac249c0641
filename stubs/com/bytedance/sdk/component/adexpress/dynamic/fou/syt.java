package com.bytedance.sdk.component.adexpress.dynamic.fou;

/**
 * Stand-in for syt, an obfuscated internal of the Pangle SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class syt {
    private final Node node = new Node();

    /** The template's node; with no ad template loaded, it has no name. */
    public Node nn() {
        return node;
    }

    /** A node of the SDK's dynamic ad template. */
    public static class Node {
        public String oq() {
            return null;
        }
    }
}
