/*
 * Rebuilds the TelraRia screen's arguments from a Bundle. When the startNewGame key is absent it
 * falls back to false, which matches the constructor default.
 */
package app.telraria.navigation

import android.os.Bundle
import androidx.navigation.NavArgs

data class TelraRiaFragmentArgs(
  val startNewGame: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TelraRiaFragmentArgs {
      bundle.setClassLoader(TelraRiaFragmentArgs::class.java.classLoader)
      val __startNewGame : Boolean
      if (bundle.containsKey("startNewGame")) {
        __startNewGame = bundle.getBoolean("startNewGame")
      } else {
        __startNewGame = false
      }
      return TelraRiaFragmentArgs(__startNewGame)
    }
  }
}
