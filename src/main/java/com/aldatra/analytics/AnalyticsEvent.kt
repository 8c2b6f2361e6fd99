/*
 * Holds one analytics record: its kind, id, text payload and the origins barred from it.
 */
package com.aldatra.analytics

import analytics.AnalyticsOrigin

class AnalyticsEvent(
	val type: Type,
	val id: String,
	val payload: Map<String, String>,
	val forbiddenDriverTypes: Set<AnalyticsOrigin>
) {
	enum class Type {
		SCREEN,
		EVENT,
		ACTION,
	}
}
