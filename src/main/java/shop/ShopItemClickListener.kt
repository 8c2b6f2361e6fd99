/*
 * Callback the shop adapter passes to every row for item clicks.
 */
package shop

interface ShopItemClickListener {
    fun onItemClick(item: ShopItem)
}
