/*
 * Shows the list of languages and reacts when the view model reports a language change. On a
 * change it saves the chosen language id in private shared preferences, applies it as the app
 * locale and recreates the activity. Rows are bound through a layout-binding adapter that also
 * receives the view model. A diff callback treats rows with the same language entry as the same
 * row.
 */
package com.aldatra.math.riddles.ui.settings.language

import app.binding.adapter.LayoutBindingAdapter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentSettingsLanguageBinding
import settings.language.SettingsLanguageViewItem
import app.locale.LocaleContextWrapper
import java.util.Locale

class SettingsLanguageFragment : BaseFragment(R.layout.fragment_settings_language) {

    override val viewModel: SettingsLanguageViewModel by viewModels()
    override val viewBinding: FragmentSettingsLanguageBinding by viewBinding(FragmentSettingsLanguageBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed, so a recreated view does not stack observers.
        viewModel.events.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SettingsLanguageViewModel.UiEvent.LanguageChanged -> {
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the stored id is readable before recreate() runs.
                    requireContext().getSharedPreferences("language_prefs", android.content.Context.MODE_PRIVATE)
                        .edit()
                        .putString("language", event.language)
                        .apply()

                    // Brazilian Portuguese needs an explicit region in its locale
                    LocaleContextWrapper.LocaleUpdater.updateLocale(
                        requireContext(),
                        if (event.language.contains("pt") && event.language.contains("BR")) {
                            // Both substrings must appear: for "pt-BR" both match and the region
                            // is kept, while "pt" alone or "fr" falls through to a language-only
                            // Locale.
                            Locale("pt", "BR")
                        } else {
                            Locale(event.language)
                        }
                    )

                    // Recreating rebuilds the activity and this fragment, so views are inflated
                    // again under the new locale.
                    requireActivity().recreate()
                }
                // Handles a null event value so the when over the sealed type covers every case;
                // nothing happens.
                null -> {}
            }
        }

        val adapter = LayoutBindingAdapter(
            R.layout.item_settings_language,
            LanguageItemCallback(),
            viewModel
        )
        viewBinding.itemsList.adapter = adapter
    }

    /**
     * Rows match when their language entries are the same object. A change to isSelected is then a
     * content change, and the existing row is rebound rather than replaced.
     */
    class LanguageItemCallback : DiffUtil.ItemCallback<SettingsLanguageViewItem>() {
        override fun areItemsTheSame(
            oldItem: SettingsLanguageViewItem,
            newItem: SettingsLanguageViewItem
        ) = oldItem.itemType === newItem.itemType

        override fun areContentsTheSame(
            oldItem: SettingsLanguageViewItem,
            newItem: SettingsLanguageViewItem
        ) = oldItem == newItem
    }
}
