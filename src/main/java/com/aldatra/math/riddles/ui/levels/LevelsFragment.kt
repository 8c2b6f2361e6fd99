/*
 * Shows the levels in a three-column grid: LevelsViewModel backs both constructor arguments of
 * LevelsAdapter, and item_merge_dragons rows span the full width while other items take one
 * column.
 */
package com.aldatra.math.riddles.ui.levels

import adapters.LevelsAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentLevelsBinding

internal class LevelsFragment : BaseFragment(R.layout.fragment_levels) {

    override val viewBinding: FragmentLevelsBinding by viewBinding(FragmentLevelsBinding::bind)
    private val levelsViewModel: LevelsViewModel by viewModels()

    override val viewModel get() = levelsViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            val adapter = LevelsAdapter(levelsViewModel, levelsViewModel)
            levelsRecyclerView.adapter = adapter

            val layoutManager = GridLayoutManager(levelsRecyclerView.context, 3)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View types are compared against layout ids, so an item_merge_dragons row
                    // takes all 3 spans and fills the width alone, while each other item takes 1,
                    // giving three level cells per row.
                    return if (adapter.getItemViewType(position) == R.layout.item_merge_dragons) {
                        3
                    } else {
                        1
                    }
                }

            }
            // Assigned after spanSizeLookup is set, so the grid lays out with the custom spans
            // from the start.
            levelsRecyclerView.layoutManager = layoutManager
        }
    }


}
