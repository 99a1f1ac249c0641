package com.my.target;

/**
 * Stand-in for J_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class J_2 {
    public static Object a_2(Object a0) {
        return null;
    }

    /** The metric message's common fields and its metrics, each a name-to-value map. */
    public java.util.Map<String, Object> a = new java.util.HashMap<>();

    public java.util.Map<String, Object> b = new java.util.HashMap<>();

    public Object c(Object a0) {
        return null;
    }

    /** Stand-in for the SDK's nested type J_2.a_2, an ad slot's settings; it holds the slot id only. */
    public static class a_2 {
        public final int slotId;

        public a_2(int slotId) {
            this.slotId = slotId;
        }
    }
}
