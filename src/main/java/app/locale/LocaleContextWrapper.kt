/*
 * Applies a chosen locale to the application's resources: updateLocale sets the JVM default
 * locale, then rewrites the resources' configuration with the new locale first, unless their first
 * locale already matches.
 */
package app.locale

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import java.util.Locale

class LocaleContextWrapper private constructor() : ContextWrapper(null) {

    object LocaleUpdater {

        fun updateLocale(context: Context, locale: Locale) {
            val current = context.applicationContext
            // Nothing happens when this is called with the application context itself; only
            // another context triggers the update, and the change lands on the application's
            // resources.
            if (current != context) {
                // The default is set before the equality check, so it changes even when the method
                // returns early below.
                Locale.setDefault(locale)
                val resources = current.resources
                val config = Configuration(resources.configuration)
                val oldLocale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    LocaleListCompat.wrap(resources.configuration.locales)
                } else {
                    LocaleListCompat.create(resources.configuration.locale)
                }.get(0)
                if (oldLocale == locale) {
                    return
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                    // LinkedHashSet keeps insertion order and drops repeats: choosing de with
                    // defaults [en, de] gives [de, en].
                    val locales = LinkedHashSet<Locale>()
                    locales.add(locale)
                    val defaultLocales = LocaleList.getDefault()
                    locales.addAll(List(defaultLocales.size()) { defaultLocales[it] })
                    val arr = locales.toTypedArray()
                    config.setLocales(LocaleList(*arr))
                } else {
                    config.setLocale(locale)
                }
                resources.updateConfiguration(config, resources.displayMetrics)
            }
        }
    }

    @Suppress("DEPRECATION")
    companion object {

        @Suppress("unused")
        const val INITIAL_STATE = 0
    }
}
