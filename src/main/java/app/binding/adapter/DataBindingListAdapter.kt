/*
 * Binds RecyclerView rows with Android data binding: onCreateViewHolder inflates the subclass's
 * layout into a BindingViewHolder, and onBindViewHolder sets the list item and getItemData's extra
 * value as binding variables.
 */
package app.binding.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

abstract class DataBindingListAdapter<T>(
    diffCallback: DiffUtil.ItemCallback<T>
) : ListAdapter<T, RecyclerView.ViewHolder>(diffCallback) {

    class BindingViewHolder<T>(
        val binding: ViewDataBinding,
        val itemVariable:Int,
        val extraVariable:Int,
    ) : RecyclerView.ViewHolder(binding.root)

    @LayoutRes
    abstract fun getLayoutId(position:Int):Int

    abstract fun getItemData(position: Int):Any?


    @Suppress("UNCHECKED_CAST")
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the final onCreateViewHolder only ever creates BindingViewHolder
        // instances.
        with(holder as BindingViewHolder<T>) {
            val item = getItem(position)
            val extraData = getItemData(position)
            binding.setVariable(itemVariable, item)
            // When getItemData returns null the extra variable is left unset, so a recycled row
            // keeps whatever value was bound to it earlier.
            extraData?.let {
                binding.setVariable(extraVariable, extraData)
            }
            // Flushes the variables at once, so the row shows the current data when RecyclerView
            // lays it out.
            binding.executePendingBindings()
        }
    }

    // Data binding variable ids for the list item and the extra data
    val itemVariableId = 2
    val extraVariableId = 1

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // getLayoutId receives the view type, not an adapter position; unless a subclass overrides
        // getItemViewType, that value is 0.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false)
        return BindingViewHolder<T>(binding, itemVariableId, extraVariableId)
    }


}
