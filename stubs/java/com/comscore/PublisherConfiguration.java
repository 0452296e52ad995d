// Stand-in for the comScore analytics SDK (not served by any registry here): a publisher client with its id.
package com.comscore;

public final class PublisherConfiguration {
    private final String publisherId;

    PublisherConfiguration(String publisherId) { this.publisherId = publisherId; }

    public String getPublisherId() { return publisherId; }

    public static final class Builder {
        private String publisherId;

        public Builder publisherId(String publisherId) {
            this.publisherId = publisherId;
            return this;
        }

        public PublisherConfiguration build() { return new PublisherConfiguration(publisherId); }
    }
}
