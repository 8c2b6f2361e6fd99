// Stand-in for IronSource's default events publisher (see IronSource.kt).
package com.ironsource.mediationsdk.events;

public final class DefaultEventPublisher extends EventPublisher {
    private static final DefaultEventPublisher INSTANCE = new DefaultEventPublisher();

    private DefaultEventPublisher() {
        super("default");
    }

    public static DefaultEventPublisher getInstance() {
        return INSTANCE;
    }
}
