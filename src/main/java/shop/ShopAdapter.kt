/*
 * Feeds shop items to a data-binding list adapter: each item's subtype selects its layout as the
 * view type, and every row receives the same click handler as extra data.
 */
package shop

import androidx.recyclerview.widget.DiffUtil
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.shop.ShopViewModel

class ShopAdapter(shopItemClickHandler: ShopViewModel) : app.binding.adapter.DataBindingListAdapter<ShopItem>(
    ShopDiffCallback
) {
    private val clickHandler: ShopItemClickListener = shopItemClickHandler

    override fun getItemData(position: Int): Any {
        return clickHandler
    }

    override fun getLayoutId(position: Int): Int {
        // Returns its argument unchanged, so a layout id passed in is used as it is.
        return position
    }

    object ShopDiffCallback : DiffUtil.ItemCallback<ShopItem>() {
        override fun areContentsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
            return if (oldItem is ShopItem.PaidHints && newItem is ShopItem.PaidHints) {
                oldItem.viewItem == newItem.viewItem
            } else oldItem == newItem
        }

        /**
         * Because identity here is full equality, any field change makes DiffUtil treat the row as
         * replaced, not updated.
         */
        override fun areItemsTheSame(oldItem: ShopItem, newItem: ShopItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The when is exhaustive over the sealed class, so a new ShopItem subtype needs a branch here.
     */
    override fun getItemViewType(position: Int): Int = when (currentList[position]) {
        is ShopItem.FreeHint -> R.layout.item_shop_free
        is ShopItem.PaidHints -> R.layout.item_shop_paid
    }
}
