package hints

/**
 * The hint button's state on a level: its hint already opened (free to see again), none left, the
 * shop on offer, or [count] hints left.
 */
sealed class HintState {
    object Loading : HintState()
    object Empty : HintState()
    object ShopAvailable : HintState()
    data class Count(val count: Int) : HintState()
}
