/*
 * Publishes auction events through the inherited track, packing each method's arguments into a map
 * whose keys become event fields. Durations and error codes are always added, the reason only when
 * it is non-empty, and waterfall strings under ext1.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;


import java.util.HashMap;


/**
 * The class {@code AuctionEventReporter} is responsible for publishing all the types of auction events,
 * with their corresponding parameters, through the {@link AdUnitEventTracker}.
 */

public final class AuctionEventReporter extends BaseEventReporter {

    public AuctionEventReporter(final AdUnitEventTracker trackerActor) {
        super(trackerActor);
    }

    public final void reportAuctionRequest() {
        track(AdEvent.AUCTION_REQUEST, null);
    }

    public final void reportAuctionSuccess(long duration) {
        HashMap map = new HashMap();
        map.put("duration", duration);

        track(AdEvent.AUCTION_SUCCESS, map);
    }

    public final void reportAuctionFailed(long duration, int errorCode, String reason) {
        HashMap map = new HashMap();
        map.put("duration", duration);
        map.put("errorCode", errorCode);
        // TextUtils.isEmpty treats null and "" alike, so a missing reason leaves the key out
        // rather than sending an empty or null value.
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }

        track(AdEvent.AUCTION_FAILED, map);
    }

    public final void reportAdUnitCapped(String auctionId) {
        HashMap map = new HashMap();
        map.put("auctionId", auctionId);

        track(AdEvent.AD_UNIT_CAPPED, map);
    }

    public final void reportWaterfallRequest(String waterfall) {
        HashMap map = new HashMap();
        // Waterfall requests and waterfall results share the ext1 key; the event passed to track,
        // not the key, tells them apart.
        map.put("ext1", waterfall);

        track(AdEvent.AUCTION_REQUEST_WATERFALL, map);
    }

    public final void reportWaterfallResult(String waterfall) {
        HashMap map = new HashMap();
        map.put("ext1", waterfall);

        track(AdEvent.AUCTION_RESULT_WATERFALL, map);
    }
}
