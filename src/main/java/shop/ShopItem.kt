/*
 * Shop rows: paid hints wrapping a view item, or a free hint.
 */
package shop

sealed class ShopItem {
    data class PaidHints(val viewItem: ShopViewItem) : ShopItem()
    data class FreeHint(val isRewardAvailable: Boolean, val title: String) : ShopItem()
}
