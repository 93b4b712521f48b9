// Stands in for the Google Mobile Ads SDK's global request configuration.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;
    public final String maxAdContentRating;
    public final List<String> testDeviceIds;

    RequestConfiguration(Builder b) {
        tagForChildDirectedTreatment = b.child;
        tagForUnderAgeOfConsent = b.underAge;
        maxAdContentRating = b.rating;
        testDeviceIds = b.testDeviceIds;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.child = tagForChildDirectedTreatment;
        b.underAge = tagForUnderAgeOfConsent;
        b.rating = maxAdContentRating;
        b.testDeviceIds = testDeviceIds;
        return b;
    }

    public static final class Builder {
        int child = -1, underAge = -1;
        String rating = "";
        List<String> testDeviceIds = new ArrayList<>();

        /**
         * Any int is kept here; the SDK's builder ignores values outside -1, 0 and 1 and logs a
         * warning.
         */
        public Builder setTagForChildDirectedTreatment(int tag) {
            child = tag;
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(int tag) {
            underAge = tag;
            return this;
        }

        public Builder setMaxAdContentRating(String rating) {
            this.rating = rating;
            return this;
        }

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds = new ArrayList<>(ids);
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(this);
        }
    }
}
