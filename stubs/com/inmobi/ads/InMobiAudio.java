package com.inmobi.ads;

/**
 * Stand-in for InMobiAudio of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public class InMobiAudio {
}
