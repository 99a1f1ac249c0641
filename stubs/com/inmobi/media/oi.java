package com.inmobi.media;

/**
 * Stand-in for oi, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class oi {
    public Object alwaysShow;

    public Object hasUnviewedUnlock;

    public Object id;

    public Object location;

    public Object mediaCnt;

    public Object modified;

    public Object name;

    public Object path;

    public Object size;

    public Object sortValue;

    public Object taken;

    public Object tmb;

    public Object types;
}
