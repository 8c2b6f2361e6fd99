// Stand-in for IronSource's impression data (see IronSource.kt).
package com.ironsource.mediationsdk.impressionData

class ImpressionData(val adUnit: String, val placement: String?) {
    override fun toString() = "adUnit=$adUnit, placement=$placement"
}
