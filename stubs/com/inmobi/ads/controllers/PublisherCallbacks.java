package com.inmobi.ads.controllers;

/**
 * Stand-in for PublisherCallbacks of the InMobi SDK, which no registry serves. The app's merged callbacks name it
 * in branches that only the SDK itself would take. It loads no ad and reports nothing.
 */
public abstract class PublisherCallbacks {
}
