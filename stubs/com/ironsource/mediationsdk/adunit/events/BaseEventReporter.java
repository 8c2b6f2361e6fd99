// Stand-in for the base of IronSource's event reporters (see IronSource.kt):
// a report goes to the ad unit's tracker, stamped with the time.
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;

public class BaseEventReporter {
    private final AdUnitEventTracker tracker;

    public BaseEventReporter(AdUnitEventTracker tracker) {
        this.tracker = tracker;
    }

    protected void track(AdEvent event, HashMap data) {
        tracker.report(event, data, System.currentTimeMillis());
    }
}
