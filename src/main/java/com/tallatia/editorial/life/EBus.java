package com.tallatia.editorial.life;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's Otto bus; posts and subscribers run on the main thread.
 */
public class EBus extends Bus {

    private static EBus instance;

    private EBus() {
        super(ThreadEnforcer.MAIN);
    }

    public static synchronized EBus getInstance() {
        if (instance == null) {
            instance = new EBus();
        }
        return instance;
    }

    /**
     * Posted when a search finds nothing.
     */
    public static class display_no_result {
    }
}
