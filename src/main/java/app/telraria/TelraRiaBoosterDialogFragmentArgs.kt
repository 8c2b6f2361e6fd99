/*
 * Holds the navigation arguments for a booster dialog: a count and a non-null booster type. equals
 * and hashCode compare both fields, so two instances with the same values are equal. fromBundle
 * rebuilds the arguments from a Bundle and throws IllegalArgumentException when either key is
 * missing or the type is null.
 */
package app.telraria

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import java.io.Serializable

class TelraRiaBoosterDialogFragmentArgs(
    val boosterCount: Int,
    val boosterType: BoosterViewType
) : NavArgs {
    override fun hashCode(): Int {
        var result = boosterCount
        // With count 2 and a type hash of h, the result is 31 * 2 + h = 62 + h.
        result = 31 * result + boosterType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TelraRiaBoosterDialogFragmentArgs) return false
        if (boosterCount != other.boosterCount) return false
        if (boosterType != other.boosterType) return false
        return true
    }

    override fun toString(): String {
        return "TelraRiaBoosterDialogFragmentArgs(boosterCount=$boosterCount, boosterType=$boosterType)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TelraRiaBoosterDialogFragmentArgs {
            // The class loader is set before reading, so the stored booster type can be rebuilt
            // with this app's classes.
            bundle.classLoader = TelraRiaBoosterDialogFragmentArgs::class.java.classLoader
            val __boosterCount : Int
            // containsKey is checked first because getInt on a missing key returns 0 rather than
            // failing.
            if (bundle.containsKey("boosterCount")) {
                __boosterCount = bundle.getInt("boosterCount")
            } else {
                throw IllegalArgumentException("Required argument \"boosterCount\" is missing and does not have an android:defaultValue")
            }
            val __boosterType : BoosterViewType?
            if (bundle.containsKey("boosterType")) {
                // Enums are Serializable, so an enum type always passes this check.
                if (Parcelable::class.java.isAssignableFrom(BoosterViewType::class.java) || Serializable::class.java.isAssignableFrom(BoosterViewType::class.java)) {
                    // A stored value of another non-null type makes this cast throw
                    // ClassCastException.
                    __boosterType = bundle.get("boosterType") as BoosterViewType?
                } else {
                    throw UnsupportedOperationException(BoosterViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__boosterType == null) {
                    throw IllegalArgumentException("Argument \"boosterType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"boosterType\" is missing and does not have an android:defaultValue")
            }
            return TelraRiaBoosterDialogFragmentArgs(__boosterCount, __boosterType)
        }
    }
}
