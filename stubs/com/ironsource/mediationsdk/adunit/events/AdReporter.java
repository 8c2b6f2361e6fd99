// Stand-in for IronSource's ad event reporter (see IronSource.kt).
package com.ironsource.mediationsdk.adunit.events;


public final class AdReporter extends BaseEventReporter {
    public AdReporter(AdUnitEventTracker tracker) {
        super(tracker);
    }
}
