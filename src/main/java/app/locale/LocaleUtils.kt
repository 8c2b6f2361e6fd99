/*
 * Builds a context whose configuration puts the locale for a language code first and the default
 * locale list after it, and also sets the JVM default locale.
 */
package app.locale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import java.util.LinkedHashSet
import java.util.Locale

object LocaleUtils {
    fun createLocalizedContext(base: Context?, languageCode: String): Context? {
        // Both substrings are matched case-sensitively anywhere in the code: pt-BR and pt_BR give
        // Locale(pt, BR), while pt or pt-br take the other branch.
        val locale = if (languageCode.indexOf("pt") != -1 && languageCode.indexOf("BR")!=-1) {
            Locale("pt", "BR")
        } else {
            Locale(languageCode)
        }
        Locale.setDefault(locale)

        val config: Configuration
        config = Configuration(base?.resources?.configuration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            val locales = LinkedHashSet<Locale>()
            locales.add(locale)
            val all = LocaleList.getDefault()
            for (i in 0 until all.size()) {
                locales.add(all[i])
            }
            val arr = locales.toTypedArray()
            config.setLocales(LocaleList(*arr))
            // With a null base the result is null, though the default locale was already changed
            // above.
            return base?.createConfigurationContext(config)
        } else {
            config.setLocale(locale)
            return base?.createConfigurationContext(config)
        }


    }
}
