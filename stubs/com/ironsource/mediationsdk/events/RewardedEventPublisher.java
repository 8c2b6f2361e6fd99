// Stand-in for IronSource's rewarded events publisher (see IronSource.kt).
package com.ironsource.mediationsdk.events;

public final class RewardedEventPublisher extends EventPublisher {
    private static final RewardedEventPublisher INSTANCE = new RewardedEventPublisher();

    private RewardedEventPublisher() {
        super("rewarded");
    }

    public static RewardedEventPublisher getInstance() {
        return INSTANCE;
    }
}
