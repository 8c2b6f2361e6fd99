package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;


/**
 * The class {@code InitEventReporter} is responsible for publishing all the types of init events,
 * with their corresponding parameters, through the {@link AdUnitEventTracker}.
 */
public final class InitEventReporter extends BaseEventReporter {

    public InitEventReporter(final AdUnitEventTracker trackerActor) {
        super(trackerActor);
    }

    /**
     * Sends no parameters. Elapsed time is reported only by reportInitEnded.
     */
    public final void reportInitStarted() {
        track(AdEvent.INIT_STARTED, null);
    }

    public final void reportInitEnded(long duration) {
        HashMap map = new HashMap();
        map.put("duration", duration);

        track(AdEvent.INIT_ENDED, map);
    }
}
