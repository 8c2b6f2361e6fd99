/*
 * Shows a list of cross-promo games and opens whichever game the user selects. Each selection is
 * checked against the package manager. An installed game is launched directly. A game that is not
 * installed sends the user to its store page when the network check passes, or shows a no-internet
 * toast otherwise. The list adapter is bound to the same view model and compares items by plain
 * equality.
 */
package com.aldatra.math.riddles.ui.levelscompleted

import app.binding.adapter.LayoutBindingAdapter
import android.content.ActivityNotFoundException
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.viewBinding
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.databinding.FragmentLevelsCompletedBinding
import extensions.goToMarket
import levels.crosspromo.CrossPromoViewModel
import levels.crosspromo.model.CrossPromoGameViewItem
import app.viewmodel.BaseViewModel

class LevelsCompletedFragment : BaseFragment(R.layout.fragment_levels_completed) {

    override val viewBinding: FragmentLevelsCompletedBinding by viewBinding(FragmentLevelsCompletedBinding::bind)

    private val crossPromoViewModel by viewModels<CrossPromoViewModel>()

    override val viewModel: BaseViewModel
        get() = crossPromoViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossPromoViewModel.selectionEvent.observe(viewLifecycleOwner) { item ->
            val context = requireContext()
            val packageName = item.gameType.packageName
            val packageManager = context.packageManager
            // getPackageInfo throws NameNotFoundException for an absent package, which is read
            // here as not installed.
            val isPackageInstalled = try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
                true
            } catch (ignored: PackageManager.NameNotFoundException) {
                false
            }
            if (isPackageInstalled) {
                try {
                    if (!packageName.isNullOrEmpty()) {
                        val intent = context.packageManager
                            .getLaunchIntentForPackage(packageName)
                        if (intent != null) {
                            context.startActivity(intent)
                        }
                    }
                    // Once the game is installed, the handler stops here even when no launch
                    // intent exists. Only an ActivityNotFoundException from startActivity falls
                    // through to the store page.
                    return@observe
                } catch (ignored: ActivityNotFoundException) {
                }
            }
            // Not installed or not launchable: fall back to the store page
            if (utils.isNetworkAvailable(context)) {
                // Builds the store page URL from the game's package name.
                val url = "https://play.google.com/store/apps/details?id=${packageName}"
                context.goToMarket(url)
            } else {
                // Offline and unable to launch the game, so the user only gets a long toast.
                Toast.makeText(
                    context,
                    context.getString(R.string.message_no_internet_connection),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        viewBinding.levelsRecyclerView.adapter =
            LayoutBindingAdapter(R.layout.item_cross_promo_game, ItemDiffCallback(), crossPromoViewModel)
    }

    /**
     * Identity and content checks both use full equality. As a result, any changed field makes
     * DiffUtil treat the row as removed and reinserted rather than updated in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<CrossPromoGameViewItem>() {
        override fun areItemsTheSame(old: CrossPromoGameViewItem, new: CrossPromoGameViewItem): Boolean = old == new

        override fun areContentsTheSame(old: CrossPromoGameViewItem, new: CrossPromoGameViewItem): Boolean = old == new
    }
}
