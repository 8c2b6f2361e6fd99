package app.locale

import android.content.Context
import java.util.Locale

/**
 * The language code the player chose in Settings (saved as "language" in "language_prefs"), or the
 * device's language when none was chosen.
 */
val Context.currentLanguage: String
    get() = getSharedPreferences("language_prefs", Context.MODE_PRIVATE).getString("language", null)
        ?: Locale.getDefault().language
