// Stand-in for IronSource's ad placement (see IronSource.kt).
package com.ironsource.mediationsdk.model

class Placement(val placementName: String?) {
    override fun toString() = "placement name: $placementName"
}
