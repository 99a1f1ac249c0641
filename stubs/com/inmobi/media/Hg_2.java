package com.inmobi.media;

/**
 * Stand-in for Hg_2, an obfuscated internal of the InMobi SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class Hg_2 {
}
