package app.savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * An interface type that contains a [SavedStateRegistry].
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * Returns the [SavedStateRegistry] that gives access to your components' saved state.
     *
     * @return [SavedStateRegistry] that gives access to your components' saved state.
     */
    val savedStateRegistry: SavedStateRegistry
}
