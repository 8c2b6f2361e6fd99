/*
 * Turns ad lifecycle events into numeric event codes and publishes them, with attached data, for
 * one ad unit and one event source. The constructor picks a publisher by ad unit and fills two
 * per-instance tables that map each event to a CodePair. Only then does it create the five
 * reporters, each handed this tracker. report looks up the event in the table for the ad unit and
 * lets CodePair choose the code for the source. It drops the event when the result is -1, and
 * otherwise merges provider data and caller data into a JSONObject for the publisher. release
 * clears the provider and the reporters, so it belongs after the last report.
 */
package com.ironsource.mediationsdk.adunit.events;


import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.events.DefaultEventPublisher;
import com.ironsource.mediationsdk.events.EventData;
import com.ironsource.mediationsdk.events.EventPublisher;
import com.ironsource.mediationsdk.events.RewardedEventPublisher;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * The class {@code AdUnitEventTracker} is responsible for handling all the supported events
 * for a specific {@link IronSource.AD_UNIT} and {@link EventSource}.
 * <br>
 * It publishes the events that it receives from its reporters by resolving the applicable event code
 * and gathering the related data. This class will receive a {@link ExtraDataProvider} which will be asked
 * for any additional data it has that relates to the occurred event.
 * <br>
 * This class should be used as such:
 * <pre><code>
 * AdUnitEventTracker eventTracker = new AdUnitEventTracker(INTERSTITIAL, EventSource.PROVIDER,
 *      this.extraDataProvider);
 * eventTracker.initReporter.reportInitStarted();
 * eventTracker.loadReporter.reportLoadSuccess(elapsedTime, false);
 * eventTracker.loadReporter.reportLoadFailed(elapsedTime, errorCode);
 * eventTracker.auctionReporter.reportAuctionSuccess(elapsedTime);
 * eventTracker.release();
 * </code></pre>
 */
public final class AdUnitEventTracker {

    // region Members
    public final IronSource.AD_UNIT adUnit;
    /**
     * Fixed for the tracker's life; every lookup in report passes it to CodePair.codeFor, so it
     * decides which half of each pair is used.
     */
    public final EventSource source;
    /**
     * Read only when adUnit is INTERSTITIAL, but built for every tracker. Events absent here, such
     * as LOAD_AD_FAILED, AD_REWARDED and the availability events, are dropped by report for
     * interstitial trackers.
     */
    public final HashMap interstitialCodes;
    /**
     * Read only when adUnit is REWARDED_VIDEO; it holds the same kinds of entries as
     * interstitialCodes with its own numbers, plus rewarded-only events.
     */
    public final HashMap rewardedVideoCodes;
    /**
     * Obtained from getInstance and chosen by ad unit in the constructor. release does not clear
     * it, so a direct report call still publishes after release.
     */
    public final EventPublisher eventPublisher;
    /**
     * Not final because release sets it to null; report checks for null and then attaches only the
     * caller's data.
     */
    public ExtraDataProvider extraDataProvider;

    /**
     * The reporters are public and non-final. After release they are null, so callers must not
     * reach them through the tracker afterwards.
     */
    public InitEventReporter initReporter;
    public LoadEventReporter loadReporter;
    public AuctionEventReporter auctionReporter;
    public AdReporter adReporter;
    public SessionReporter sessionReporter;
    // endregion

    // region Constructor
    public AdUnitEventTracker(IronSource.AD_UNIT adUnit, EventSource source,
                              ExtraDataProvider extraDataProvider) {

        this.adUnit = adUnit;
        this.source = source;
        this.extraDataProvider = extraDataProvider;

        // REWARDED_VIDEO and OFFERWALL get RewardedEventPublisher, and any other unit gets
        // DefaultEventPublisher. adUnit must be non-null, since equals is called on it here.
        if (this.adUnit.equals(IronSource.AD_UNIT.REWARDED_VIDEO) ||
                this.adUnit.equals(IronSource.AD_UNIT.OFFERWALL)) {
            this.eventPublisher = RewardedEventPublisher.getInstance();
        } else {
            this.eventPublisher = DefaultEventPublisher.getInstance();
        }

        this.interstitialCodes = new HashMap();
        // A -1 on both sides keeps the event known, but codeFor returns -1 for either source, so
        // report returns early and nothing is published.
        interstitialCodes.put(AdEvent.INIT_SUCCESS, new CodePair(-1, -1));
        interstitialCodes.put(AdEvent.INIT_FAILED, new CodePair(-1, -1));

        // A -1 primary code with a real secondary code means only trackers whose source is not
        // MEDIATION publish the event, here as 2202.
        interstitialCodes.put(AdEvent.SHOW_AD_SUCCESS, new CodePair(-1, 2202));
        interstitialCodes.put(AdEvent.AD_OPENED, new CodePair(-1, 2005));
        interstitialCodes.put(AdEvent.AD_CLOSED, new CodePair(-1, 2204));

        interstitialCodes.put(AdEvent.AD_CLICKED, new CodePair(-1, 2006));
        // Auction codes have only a primary value, so they reach the publisher only from
        // MEDIATION-source trackers; the same holds for init started and ended.
        interstitialCodes.put(AdEvent.AUCTION_REQUEST, new CodePair(2000, -1));
        interstitialCodes.put(AdEvent.AUCTION_SUCCESS, new CodePair(2301, -1));
        interstitialCodes.put(AdEvent.AUCTION_FAILED, new CodePair(2300, -1));
        interstitialCodes.put(AdEvent.AUCTION_REQUEST_WATERFALL, new CodePair(2310, -1));
        interstitialCodes.put(AdEvent.AUCTION_RESULT_WATERFALL, new CodePair(2311, -1));

        interstitialCodes.put(AdEvent.INIT_STARTED, new CodePair(82312, -1));
        interstitialCodes.put(AdEvent.INIT_ENDED, new CodePair(82313, -1));

        interstitialCodes.put(AdEvent.PLACEMENT_CAPPED, new CodePair(2400, -1));
        // Capping is split by source: PLACEMENT_CAPPED publishes 2400 only for MEDIATION, and
        // SESSION_CAPPED publishes 2401 only for other sources.
        interstitialCodes.put(AdEvent.SESSION_CAPPED, new CodePair(-1, 2401));

        // Pairs with both values publish from either source with different codes. For example,
        // LOAD_AD gives 2001 to a MEDIATION tracker and 2002 to a PROVIDER tracker.
        interstitialCodes.put(AdEvent.LOAD_AD, new CodePair(2001, 2002));
        interstitialCodes.put(AdEvent.LOAD_AD_SUCCESS, new CodePair(2004, 2003));
        interstitialCodes.put(AdEvent.LOAD_AD_FAILED_WITH_REASON, new CodePair(2110, 2200));
        interstitialCodes.put(AdEvent.LOAD_AD_NO_FILL, new CodePair(-1, 2213));
        interstitialCodes.put(AdEvent.SHOW_AD, new CodePair(2100, 2201));
        interstitialCodes.put(AdEvent.SHOW_AD_SUCCESS, new CodePair(-1, 2202));
        interstitialCodes.put(AdEvent.SHOW_AD_FAILED, new CodePair(2111, 2203));
        interstitialCodes.put(AdEvent.AD_UNIT_CAPPED, new CodePair(2303, -1));

        // Troubleshooting interstitial codes:
        interstitialCodes.put(AdEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE, new CodePair(82010, 82010));
        // Troubleshooting pairs repeat one value on both sides, so the same code is published
        // whatever the tracker's source is.
        interstitialCodes.put(AdEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE, new CodePair(82011, 82011));

        interstitialCodes.put(AdEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new CodePair(82040, 82040));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_BIDDING_DATA_MISSING, new CodePair(82041, 82041));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new CodePair(82050, 82050));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new CodePair(82051, 82051));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new CodePair(82060, 82060));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new CodePair(82061, 82061));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new CodePair(82070, 82070));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new CodePair(82071, 82071));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new CodePair(82074, 82074));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_CLOSED, new CodePair(82075, 82075));

        interstitialCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new CodePair(82073, 82073));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_INTERNAL_ERROR, new CodePair(82072, 82072));

        // Bridge troubleshooting
        interstitialCodes.put(AdEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR, new CodePair(88000, 88000));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new CodePair(88001, 88001));
        interstitialCodes.put(AdEvent.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new CodePair(88002, 88002));

        // This pair has only a primary code, so PROVIDER-source trackers drop this troubleshooting
        // event.
        interstitialCodes.put(AdEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new CodePair(82317, -1));

        // Rewarded video codes
        this.rewardedVideoCodes = new HashMap();
        // Rewarded codes use mostly the 1xxx and 81xxx ranges. As for interstitial, init started
        // and ended publish only for MEDIATION.
        rewardedVideoCodes.put(AdEvent.INIT_STARTED, new CodePair(81312, -1));
        rewardedVideoCodes.put(AdEvent.INIT_ENDED, new CodePair(81313, -1));
        rewardedVideoCodes.put(AdEvent.PLACEMENT_CAPPED, new CodePair(1400, -1));
        rewardedVideoCodes.put(AdEvent.SESSION_CAPPED, new CodePair(-1, 1401));

        rewardedVideoCodes.put(AdEvent.AUCTION_REQUEST, new CodePair(1300, -1));
        rewardedVideoCodes.put(AdEvent.AUCTION_FAILED, new CodePair(1301, -1));
        rewardedVideoCodes.put(AdEvent.AUCTION_SUCCESS, new CodePair(1302, -1));
        rewardedVideoCodes.put(AdEvent.AUCTION_REQUEST_WATERFALL, new CodePair(1310, -1));
        rewardedVideoCodes.put(AdEvent.AUCTION_RESULT_WATERFALL, new CodePair(1311, -1));

        rewardedVideoCodes.put(AdEvent.INIT_SUCCESS, new CodePair(-1, -1));
        rewardedVideoCodes.put(AdEvent.INIT_FAILED, new CodePair(-1, -1));
        rewardedVideoCodes.put(AdEvent.AD_VISIBLE, new CodePair(-1, 1206));
        rewardedVideoCodes.put(AdEvent.AD_OPENED, new CodePair(-1, 1005));
        rewardedVideoCodes.put(AdEvent.AD_CLOSED, new CodePair(-1, 1203));

        rewardedVideoCodes.put(AdEvent.AD_STARTED, new CodePair(-1, 1204));
        rewardedVideoCodes.put(AdEvent.AD_ENDED, new CodePair(-1, 1205));
        rewardedVideoCodes.put(AdEvent.AD_CLICKED, new CodePair(-1, 1006));

        rewardedVideoCodes.put(AdEvent.AD_REWARDED, new CodePair(-1, 1010));
        // Availability changes publish from both sources: TRUE gives 1111 for MEDIATION and 1207
        // for PROVIDER, and FALSE gives 1112 and 1208.
        rewardedVideoCodes.put(AdEvent.AD_AVAILABILITY_CHANGED_TRUE, new CodePair(1111, 1207));

        rewardedVideoCodes.put(AdEvent.AD_AVAILABILITY_CHANGED_FALSE, new CodePair(1112, 1208));

        rewardedVideoCodes.put(AdEvent.LOAD_AD, new CodePair(1000, 1001));
        rewardedVideoCodes.put(AdEvent.LOAD_AD_SUCCESS, new CodePair(1003, 1002));

        // LOAD_AD_FAILED has an entry only in this table, and only for sources other than
        // MEDIATION.
        rewardedVideoCodes.put(AdEvent.LOAD_AD_FAILED, new CodePair(-1, 1200));
        rewardedVideoCodes.put(AdEvent.LOAD_AD_FAILED_WITH_REASON, new CodePair(1220, 1212));
        rewardedVideoCodes.put(AdEvent.LOAD_AD_NO_FILL, new CodePair(-1, 1213));

        rewardedVideoCodes.put(AdEvent.SHOW_AD, new CodePair(1100, 1201));

        rewardedVideoCodes.put(AdEvent.SHOW_AD_CHANCE, new CodePair(-1, 1209));
        rewardedVideoCodes.put(AdEvent.SHOW_AD_FAILED, new CodePair(1113, 1202));

        rewardedVideoCodes.put(AdEvent.AD_UNIT_CAPPED, new CodePair(1303, -1));

        // Troubleshooting rewarded video codes:
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_NETWORK_ADAPTER_NOT_AVAILABLE,
                new CodePair(81010, 81010));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_AD_ADAPTER_NOT_AVAILABLE,
                new CodePair(81011, 81011));

        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING,
                new CodePair(81040, 81040));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_BIDDING_DATA_MISSING,
                new CodePair(81041, 81041));

        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS,
                new CodePair(81050, 81050));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_INIT_FAILED,
                new CodePair(81051, 81051));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS,
                new CodePair(81060, 81060));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED,
                new CodePair(81061, 81061));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS,
                new CodePair(81070, 81070));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED,
                new CodePair(81071, 81071));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED,
                new CodePair(81074, 81074));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_CLOSED,
                new CodePair(81075, 81075));

        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT,
                new CodePair(81073, 81073));
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new CodePair(81073, 81073));

        // TROUBLESHOOT_LOAD_FAILED appears only in the rewarded table; interstitial trackers drop
        // it.
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_LOAD_FAILED, new CodePair(81001, 81001));

        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_INTERNAL_ERROR, new CodePair(81072, 81072));

        // Bridge troubleshooting
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_ADAPTER_BRIDGE_INTERNAL_ERROR,
                new CodePair(88000, 88000));

        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new CodePair(88001, 88001));
        // troubleshooting of waterfall overhead
        rewardedVideoCodes
                .put(AdEvent.TROUBLESHOOTING_WATERFALL_OVERHEAD, new CodePair(81318, 81318));

        // This pair has only a primary code, so, as for interstitial, only MEDIATION-source
        // trackers publish it.
        rewardedVideoCodes.put(AdEvent.TROUBLESHOOT_NOTIFICATION_ERROR, new CodePair(81317, -1));

        // Event Reporters
        this.initReporter = new InitEventReporter(this);
        // The reporters are created last, after the publisher and both tables are assigned. Each
        // is handed this while the constructor is still running, so creating them earlier would
        // expose a tracker whose final fields are not yet set.
        this.loadReporter = new LoadEventReporter(this);
        this.auctionReporter = new AuctionEventReporter(this);
        this.adReporter = new AdReporter(this);
        this.sessionReporter = new SessionReporter(this);
    }
    // endregion


    /**
     * Nullifies the properties of this instance to prevent memory leak.
     */
    public final void release() {
        // Only the provider and the reporters are cleared. adUnit, source, both tables and
        // eventPublisher stay, so a later report call still resolves codes and publishes without
        // provider data.
        this.extraDataProvider = null;
        this.auctionReporter = null;
        this.initReporter = null;
        this.loadReporter = null;
        this.adReporter = null;
        this.sessionReporter = null;
    }

    /**
     * Builds and publishes one event. duration goes straight into EventData, and the caller's map
     * is copied into a new map, so the merge does not change it.
     */
    public final void report(final AdEvent event, final HashMap data, final long duration) {
        // -1 means no code. It is also the result when the lookup throws, so both cases end in the
        // early return.
        int code = -1;
        try {
            final IronSource.AD_UNIT adUnit = this.adUnit;
            // INTERSTITIAL reads interstitialCodes and REWARDED_VIDEO reads rewardedVideoCodes. An event
            // missing from the table, or any other ad unit, keeps code at -1.
            if (IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(event)) {
                code = ((CodePair) interstitialCodes.get(event)).codeFor(this.source);
            } else if (IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedVideoCodes.containsKey(event)) {
                code = ((CodePair) rewardedVideoCodes.get(event)).codeFor(this.source);
            }
        } catch (final Exception exception) {
            // A failure during lookup, such as a table value that is not a CodePair, is printed
            // and leaves code at -1, so the event is dropped instead of the exception propagating.
            exception.printStackTrace();
        }
        if (-1 == code) {
            // No valid code, we return
            return;
        }
        final HashMap extraData = new HashMap();
        if (null != this.extraDataProvider) {
            // Provider data goes in first, so caller entries with the same key override it; for
            // example, a provider "duration" is replaced by the reporter's duration. extraDataFor
            // must return a non-null map, because putAll on null throws outside the try.
            extraData.putAll(this.extraDataProvider.extraDataFor(event));
        }
        // null and empty caller maps are both skipped, leaving the provider data alone in the
        // event.
        if (!(null == data || data.isEmpty())) {
            extraData.putAll(data);
        }
        // The JSONObject is built from the merged map, so long durations, int error codes, boolean
        // flags and String reasons become JSON fields under their map keys.
        final EventData eventData = new EventData(code, duration, new JSONObject(extraData));
        this.eventPublisher.publish(eventData);
    }

    /**
     * The class {@code CodePair} contains both the primary codes and secondary codes for an event.
     * <br>
     * For example, when the {@link IronSource.AD_UNIT} is {@link IronSource.AD_UNIT#INTERSTITIAL}
     * and the event source is {@link EventSource#MEDIATION}, we always need the primary code.
     * When the AdUnit is {@link IronSource.AD_UNIT#INTERSTITIAL} and the event source is
     * {@link EventSource#PROVIDER}, the secondary code will be used.
     */
    public final class CodePair {

        /**
         * A -1 in either field means that source does not publish this event.
         */
        public final int primaryCode;
        public final int secondaryCode;

        public CodePair(int primaryCode, int secondaryCode) {
            this.primaryCode = primaryCode;
            this.secondaryCode = secondaryCode;
        }

        /**
         * Gets the applicable code for the given {@link EventSource}.
         * Note that for a {@code null} source, it will always return the secondary code.
         * @param source    The event source.
         * @return          The applicable code for the {@link EventSource} given.
         */
        public final int codeFor(final EventSource source) {
            // Calling equals on the constant instead of on the argument lets a null source fall
            // through to the secondary code instead of throwing.
            if (EventSource.MEDIATION.equals(source)) {
                return this.primaryCode;
            } else {
                return this.secondaryCode;
            }
        }

    }

    /**
     * The Source of the event.
     * Available values are:
     * 1. MEDIATION
     * 2. PROVIDER.
     */
    public enum EventSource {
        MEDIATION,
        PROVIDER
    }
}
