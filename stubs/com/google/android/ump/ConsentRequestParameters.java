// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump, which no registry
// serves): the parameters of a consent update request. Only the members the app calls are here.
package com.google.android.ump;

/** What a consent update asks for: whether the user is under the age of consent. */
public class ConsentRequestParameters {
    private final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters() {
        this(false);
    }

    public ConsentRequestParameters(boolean tagForUnderAgeOfConsent) {
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }

    public boolean isTagForUnderAgeOfConsent() {
        return tagForUnderAgeOfConsent;
    }
}
