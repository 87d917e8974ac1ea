// Ads stand-in: an ad request with its keywords; nothing serves it.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
    private final Set<String> keywords;

    public AdRequest(Builder builder) {
        this.keywords = new HashSet<>(builder.keywords);
    }

    public static class Builder {
        private final Set<String> keywords = new HashSet<>();

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
