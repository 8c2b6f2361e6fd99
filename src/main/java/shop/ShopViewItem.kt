/*
 * Plain data for a paid shop row; equality compares all three fields.
 */
package shop

data class ShopViewItem(
    val title: String, val icon: Int, val price: String,
)
