// Stand-in for IronSource's session event reporter (see IronSource.kt).
package com.ironsource.mediationsdk.adunit.events;


public final class SessionReporter extends BaseEventReporter {
    public SessionReporter(AdUnitEventTracker tracker) {
        super(tracker);
    }
}
