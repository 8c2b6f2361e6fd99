/*
 * Callback through which a cross-promotion list reports the game item that was tapped.
 */
package levels.crosspromo

import levels.crosspromo.model.CrossPromoGameViewItem

interface CrossPromoClickListener {

    fun onItemClick(item: CrossPromoGameViewItem)
}
