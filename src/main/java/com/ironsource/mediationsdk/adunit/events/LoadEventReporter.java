/*
 * Publishes load and availability events through the inherited track, adding duration, error code,
 * reason and bidder flag as map entries. In AdUnitEventTracker, LOAD_AD_FAILED and both
 * availability events have codes only in the rewarded video table.
 */
package com.ironsource.mediationsdk.adunit.events;

import android.text.TextUtils;

import java.util.HashMap;


public final class LoadEventReporter extends BaseEventReporter {

    public LoadEventReporter(final AdUnitEventTracker trackerActor) {
        super(trackerActor);
    }

    public final void reportLoadAd(boolean isBidder) {
        HashMap map = new HashMap();
        // publisherLoad is added only when true, so loads from non-bidders carry no such key at
        // all instead of false.
        if (isBidder) {
            map.put("publisherLoad", isBidder);
        }

        track(AdEvent.LOAD_AD, map);
    }

    public final void reportLoadSuccess(long duration, boolean isBidder) {
        HashMap hashMap = new HashMap();
        hashMap.put("duration", duration);
        if (isBidder)
            hashMap.put("publisherLoad", isBidder);

        track(AdEvent.LOAD_AD_SUCCESS, hashMap);
    }


    public final void reportLoadFailed(long duration, int errorCode) {
        HashMap params = new HashMap();
        params.put("duration", duration);
        params.put("errorCode", errorCode);

        track(AdEvent.LOAD_AD_FAILED, params);
    }

    public final void reportLoadNoFill(long duration, int errorCode) {
        HashMap params = new HashMap();
        params.put("duration", duration);
        params.put("errorCode", errorCode);

        track(AdEvent.LOAD_AD_NO_FILL, params);
    }

    public final void reportLoadFailedWithReason(long duration, int errorCode, String reason) {
        HashMap map = new HashMap();
        map.put("duration", duration);
        map.put("errorCode", errorCode);
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }

        track(AdEvent.LOAD_AD_FAILED_WITH_REASON, map);
    }

    public final void reportAvailabilityChanged(boolean availabilityChange, long timeFromLastAvailabilityChange, boolean expiredWaterfall) {
        HashMap map = new HashMap();
        map.put("duration", timeFromLastAvailabilityChange);
        // An expired waterfall adds the fixed error code 1057 and a reason; otherwise only the
        // time since the last availability change is sent, under the key duration.
        if (expiredWaterfall) {
            map.put("errorCode", 1057);
            map.put("reason", "loaded ads are expired");
        }

        // true selects AD_AVAILABILITY_CHANGED_TRUE and false selects
        // AD_AVAILABILITY_CHANGED_FALSE, so the same map is sent under either event.
        track(availabilityChange ? AdEvent.AD_AVAILABILITY_CHANGED_TRUE : AdEvent.AD_AVAILABILITY_CHANGED_FALSE, map);
    }
}
