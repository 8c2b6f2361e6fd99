/*
 * Shows the settings list and opens web pages the view model asks for. The view model's one-shot
 * events are observed here, and each OpenUrl event becomes an ACTION_VIEW intent. The list adapter
 * gets the view model alongside the row layout and a diff callback. The diff callback matches rows
 * by type and hands back only the switch state when a row changes.
 */
package com.aldatra.math.riddles.ui.settings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentSettingsBinding
import androidx.recyclerview.widget.DiffUtil
import com.aldatra.math.riddles.ui.settings.SettingsViewModel.SettingsEvent
import settings.items.SettingsViewItem
import app.binding.adapter.LayoutBindingAdapter

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {

    override val viewBinding: FragmentSettingsBinding by viewBinding(FragmentSettingsBinding::bind)
    override val viewModel: SettingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so
        // events are never delivered to a dead view.
        viewModel.events.observe(viewLifecycleOwner) {
            when (it) {
                is SettingsEvent.OpenUrl -> {
                    val context = requireActivity()
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(it.url)
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the URI; catching it shows a short toast instead of crashing.
                    try {
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Toast.makeText(context, R.string.message_no_app_for_action, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
        val adapter = LayoutBindingAdapter<SettingsViewItem>(
            R.layout.item_settings,
            SettingItemDiffCallback(),
            viewModel,
        )
        viewBinding.itemsList.adapter = adapter
    }

    private class SettingItemDiffCallback : DiffUtil.ItemCallback<SettingsViewItem>() {

        /**
         * Rows are matched by itemType alone, so each type must appear at most once in a list, or
         * DiffUtil would pair the wrong rows.
         */
        override fun areItemsTheSame(
            oldItem: SettingsViewItem,
            newItem: SettingsViewItem,
        ): Boolean = oldItem.itemType == newItem.itemType

        override fun areContentsTheSame(
            oldItem: SettingsViewItem,
            newItem: SettingsViewItem,
        ): Boolean = oldItem == newItem


        /**
         * Called only for rows with the same type but unequal contents; the Boolean payload is the
         * new switch state, e.g. true when music was just turned on, so a partial rebind can
         * update just the switch.
         */
        override fun getChangePayload(oldItem: SettingsViewItem, newItem: SettingsViewItem): Any? {
            return newItem.isSwitcherSelected
        }
    }
}
