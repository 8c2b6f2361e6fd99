/*
 * Sealed origin type with a singleton NoOrigin case.
 */
package analytics

sealed class AnalyticsOrigin {

    object NoOrigin : AnalyticsOrigin()
}
