/*
 * Checks under Robolectric, with a plain Application, that LocaleUtils.createLocalizedContext sets
 * both the returned context's locale and the JVM's default locale.
 */
package app.locale

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleUtilsTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun localizedContextTakesTheLanguageAndBrazilianPortuguese() {
        val german = LocaleUtils.createLocalizedContext(app, "de")!!
        assertEquals(Locale("de"), german.resources.configuration.locales[0])
        // The call changes the process-wide default too, not only the returned context.
        assertEquals(Locale("de"), Locale.getDefault())

        // A tag with an underscore is split into language and country.
        val brazilian = LocaleUtils.createLocalizedContext(app, "pt_BR")!!
        assertEquals(Locale("pt", "BR"), brazilian.resources.configuration.locales[0])
    }
}
