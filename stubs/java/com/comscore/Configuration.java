// Stand-in for the comScore analytics SDK (not served by any registry here): the publisher clients added to it.
package com.comscore;

import java.util.ArrayList;
import java.util.List;

public final class Configuration {
    private final List<PublisherConfiguration> publisherConfigurations = new ArrayList<>();

    Configuration() {}

    public synchronized void addClient(PublisherConfiguration client) { publisherConfigurations.add(client); }

    public synchronized List<PublisherConfiguration> getPublisherConfigurations() { return new ArrayList<>(publisherConfigurations); }
}
