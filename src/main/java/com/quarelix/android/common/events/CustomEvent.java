package com.quarelix.android.common.events;

/**
 * An event with no payload beyond its type.
 */
public class CustomEvent extends BaseEvent {

    private static final long serialVersionUID = 1L;

    public CustomEvent(EventType eventType) {
        super(eventType);
    }
}
