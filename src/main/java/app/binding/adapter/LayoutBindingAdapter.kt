/*
 * Uses one layout for every row and passes the same view model to each row as its extra binding
 * variable, so that variable is always set.
 */
package app.binding.adapter

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import app.viewmodel.BaseViewModel

class LayoutBindingAdapter<T>(
    @LayoutRes private val layoutId:Int,
    diffCallback: DiffUtil.ItemCallback<T>,
    val extraData: BaseViewModel
): DataBindingListAdapter<T>(diffCallback) {

    override fun getItemData(position: Int): Any = extraData

    override fun getLayoutId(position: Int): Int = layoutId
}
