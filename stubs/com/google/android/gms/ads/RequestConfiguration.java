// Stand-in for the Google Mobile Ads SDK (play-services-ads, which no registry serves): it loads no ad
// and reports nothing. Load calls answer on the main looper as the SDK does when no ad is filled.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Settings that apply to every ad request: child-directed treatment, content rating, test devices. */
public class RequestConfiguration {
    public static final String MAX_AD_CONTENT_RATING_UNSPECIFIED = "";
    public static final String MAX_AD_CONTENT_RATING_G = "G";
    public static final String MAX_AD_CONTENT_RATING_PG = "PG";
    public static final String MAX_AD_CONTENT_RATING_T = "T";
    public static final String MAX_AD_CONTENT_RATING_MA = "MA";
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE = 0;
    public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED = -1;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE = 0;
    public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;

    /** The content ratings in the order the SDK ranks them, from the least (MA) to the most restrictive (G). */
    public static final List<String> e = Collections.unmodifiableList(Arrays.asList(
            MAX_AD_CONTENT_RATING_MA, MAX_AD_CONTENT_RATING_T, MAX_AD_CONTENT_RATING_PG, MAX_AD_CONTENT_RATING_G));

    public enum PublisherPrivacyPersonalizationState {
        DEFAULT(0), ENABLED(1), DISABLED(2);

        private final int value;

        PublisherPrivacyPersonalizationState(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;
    private final PublisherPrivacyPersonalizationState personalizationState;

    public RequestConfiguration(int tagForChildDirectedTreatment, String maxAdContentRating,
                                List<String> testDeviceIds, PublisherPrivacyPersonalizationState state) {
        this(tagForChildDirectedTreatment, TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED, maxAdContentRating, testDeviceIds, state);
    }

    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent, String maxAdContentRating,
                                List<String> testDeviceIds, PublisherPrivacyPersonalizationState state) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds == null ? new ArrayList<>() : new ArrayList<>(testDeviceIds);
        this.personalizationState = state == null ? PublisherPrivacyPersonalizationState.DEFAULT : state;
    }

    public int getTagForChildDirectedTreatment() { return tagForChildDirectedTreatment; }

    public int getTagForUnderAgeOfConsent() { return tagForUnderAgeOfConsent; }

    public String getMaxAdContentRating() { return maxAdContentRating == null ? "" : maxAdContentRating; }

    public List<String> getTestDeviceIds() { return new ArrayList<>(testDeviceIds); }

    public PublisherPrivacyPersonalizationState getPublisherPrivacyPersonalizationState() { return personalizationState; }

    /** A builder holding this configuration's settings (the shrunk SDK's name for toBuilder). */
    public a_2 a() {
        a_2 builder = new a_2();
        builder.a = tagForChildDirectedTreatment;
        builder.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        builder.b = maxAdContentRating;
        builder.c = new ArrayList<>(testDeviceIds);
        builder.d = personalizationState;
        return builder;
    }

    public Builder toBuilder() { return a(); }

    public static class Builder {
        /** Tag for child-directed treatment. */
        public int a = TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED;
        /** Maximum ad content rating. */
        public String b = null;
        /** Test device ids. */
        public List<String> c = new ArrayList<>();
        /** Publisher privacy personalization state. */
        public PublisherPrivacyPersonalizationState d = PublisherPrivacyPersonalizationState.DEFAULT;
        int tagForUnderAgeOfConsent = TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED;

        public Builder setTagForChildDirectedTreatment(int tag) {
            // A tag other than -1, 0 or 1 leaves the field unchanged with no sign in this stub;
            // the SDK also keeps the old value but logs a warning that names the invalid tag.
            if (tag == TAG_FOR_CHILD_DIRECTED_TREATMENT_UNSPECIFIED || tag == TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE
                    || tag == TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE) {
                a = tag;
            }
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            // As with the child-directed tag, an invalid value is dropped silently here, while the
            // SDK logs a warning for it.
            if (tag == TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED || tag == TAG_FOR_UNDER_AGE_OF_CONSENT_FALSE
                    || tag == TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE) {
                tagForUnderAgeOfConsent = tag;
            }
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            // Null or the unspecified rating clears it, and a rating found in e is stored; any
            // other string is skipped silently here, whereas the SDK logs that an invalid rating
            // was passed.
            if (rating == null || "".equals(rating)) {
                b = null;
            } else if (e.contains(rating)) {
                b = rating;
            }
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            c.clear();
            if (ids != null) c.addAll(ids);
            return this;
        }

        public Builder setPublisherPrivacyPersonalizationState(PublisherPrivacyPersonalizationState state) {
            d = state;
            return this;
        }

        /** Shrunk name of setMaxAdContentRating. */
        public void a(String rating) { setMaxAdContentRating(rating); }

        /** Shrunk name of setTagForChildDirectedTreatment. */
        public void b(int tag) { setTagForChildDirectedTreatment(tag); }

        /** Shrunk name of setTagForUnderAgeOfConsent. */
        public void c(int tag) { setTagForUnderAgeOfConsent(tag); }

        public RequestConfiguration build() {
            return new RequestConfiguration(a, tagForUnderAgeOfConsent, b, c, d);
        }
    }

    /** The builder under the shrunk SDK's name. */
    public static class a_2 extends Builder {
    }
}
