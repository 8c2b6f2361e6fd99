/*
 * Typed holder for the hint dialog's one required argument, a GameLevel. fromBundle reads it back
 * and throws rather than return incomplete args, and equality and hashing use only the level.
 */
package levels.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.common.levels.GameLevel
import java.io.Serializable

class HintDialogFragmentArgs(
    val gameLevel: GameLevel
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HintDialogFragmentArgs {
            // The class loader is set first so that a parcelled GameLevel, which uses this app's
            // classes, can be unmarshalled.
            bundle.classLoader = HintDialogFragmentArgs::class.java.classLoader
            val __gameLevel : GameLevel?
            if (bundle.containsKey("gameLevel")) {
                // Parcelable and Serializable types are both read with the untyped get and then
                // cast; any other class throws.
                if (Parcelable::class.java.isAssignableFrom(GameLevel::class.java) ||
                        Serializable::class.java.isAssignableFrom(GameLevel::class.java)) {
                    __gameLevel = bundle.get("gameLevel") as GameLevel?
                } else {
                    throw UnsupportedOperationException("${GameLevel::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected just like a missing key, with
                // its own message.
                if (__gameLevel == null) {
                    throw IllegalArgumentException("Argument \"gameLevel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"gameLevel\" is missing and does not have an android:defaultValue")
            }
            return HintDialogFragmentArgs(__gameLevel)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HintDialogFragmentArgs) return false
        if (gameLevel != other.gameLevel) return false

        return true
    }

    override fun hashCode(): Int {
        return gameLevel.hashCode()
    }

    override fun toString(): String {
        return "HintDialogFragmentArgs(gameLevel=$gameLevel)"
    }
}
