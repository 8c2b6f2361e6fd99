package com.aldatra.ads;

/**
 * A screen's banner settings, read by the banner managers; a screen overrides what differs from
 * these defaults (no ad unit of its own, shown on every page launch, not on the first one).
 */
public interface AdsConfig {
    default String getScreenName() {
        return "";
    }

    default boolean isBannerEnabled() {
        return false;
    }

    default int getBannerMode() {
        return 0;
    }

    default void onAdsShown() {
    }

    default void onAdsHidden() {
    }

    default String getBannerAdUnitId() {
        return null;
    }

    default int getBannerFrequency() {
        return 1;
    }

    default int getCountPageLaunches() {
        return 1;
    }

    default boolean getShowFirst() {
        return false;
    }

    default int getContentType() {
        return 0;
    }

    default void onGameStarted() {
    }

    default void onBackgroundClick() {
    }

    default boolean canGoBack() {
        return true;
    }
}
