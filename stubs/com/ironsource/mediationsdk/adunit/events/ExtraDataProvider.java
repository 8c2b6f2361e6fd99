// Stand-in for IronSource's source of extra event data (see IronSource.kt).
package com.ironsource.mediationsdk.adunit.events;

import java.util.Map;

public interface ExtraDataProvider {
    Map<String, Object> extraDataFor(AdEvent event);
}
