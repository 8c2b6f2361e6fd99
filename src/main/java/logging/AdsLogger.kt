/*
 * Logging goes through the companion.
 */
package logging

import android.util.Log

/**
 * The app's debug log: messages go to logcat under the tag last set (AdsLogger by default).
 */
class AdsLogger private constructor() {

    companion object {
        /**
         * This tag is shared by every call, so tag(x) changes it for all later logging, not only
         * the chained call.
         */
        private var tag = "AdsLogger"

        val logger get() = this

        fun setTag(tag: String) {
            this.tag = tag
        }

        fun tag(tag: String): Companion {
            setTag(tag)
            return this
        }

        fun log(message: String) {
            Log.d(tag, message)
        }

        fun log(message: String, throwable: Throwable) {
            Log.d(tag, message, throwable)
        }

        fun d(format: String, vararg args: Any?) {
            // Without args the text is not formatted, so a lone "%" is logged as written.
            log(if (args.isEmpty()) format else String.format(format, *args))
        }

        fun e(throwable: Throwable) {
            Log.e(tag, throwable.message, throwable)
        }

        fun logError(message: String) {
            Log.e(tag, message)
        }

        fun logFullscreen(message: String) {
            // This always uses "Fullscreen", whatever tag is set.
            Log.d("Fullscreen", message)
        }
    }
}
