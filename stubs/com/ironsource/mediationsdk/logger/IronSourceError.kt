// Stand-in for IronSource's error (see IronSource.kt).
package com.ironsource.mediationsdk.logger

class IronSourceError(val errorCode: Int, val errorMessage: String) {
    override fun toString() = "errorCode=$errorCode, errorMessage=$errorMessage"
}
