/*
 * Shows the game-over screen from navigation arguments: score, a win flag and biggestTile. The
 * score, title and image are set once in onViewCreated. A best-score text and a share action are
 * updated through observers on the view model. The view model is built by a local factory that
 * receives the application, the shared repository, the same biggestTile argument, a helper and the
 * analytics instance.
 */
package com.aldatra.math.riddles.ui.telraria.gameover

import android.app.Application
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding

import by.kirich1409.viewbindingdelegate.viewBinding

import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.fragments.BaseFragment
import com.aldatra.math.riddles.data.datasource.DataSourceRepository
import com.aldatra.math.riddles.databinding.FragmentTelraRiaGameoverBinding

import analytics.Analytics
import images.BoosterIcons
import helpers.ApplicationHelper
import navargs.MergeDragonsGameOverFragmentArgs
import utils.AppUtils
import app.viewmodel.BaseViewModel

class TelraRiaGameOverFragment : BaseFragment(R.layout.fragment_merge_dragons_gameover) {

    /**
     * The binding is tied to the fragment's view, so it is used only after the view exists.
     */
    override val viewBinding: FragmentTelraRiaGameoverBinding by viewBinding(FragmentTelraRiaGameoverBinding::bind)

    private val args: MergeDragonsGameOverFragmentArgs by navArgs()

    /**
     * The initializer runs only when the view model is first created, so args and the context are
     * read then. A later configuration change keeps the original biggestTile.
     */
    override val viewModel by viewModels<TelraRiaGameOverViewModel> {
        viewModelFactory {
            initializer {
                // The constructor needs an Application, which is why the application context is
                // cast.
                val application = requireContext().applicationContext as Application
                TelraRiaGameOverViewModel(
                    application,
                    DataSourceRepository.getInstance(application),
                    args.biggestTile,
                    ApplicationHelper(application),
                    Analytics.getInstance()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            // The score is shown as plain digits, e.g. 2048 becomes "2048".
            scoreText.text = args.score.toString()
            titleText.setText(
                if (args.win) R.string.merge_dragons_gameover_title_win
                else R.string.merge_dragons_gameover_title_lose
            )
            // The dragon image is picked from the same biggestTile argument that the view model
            // receives.
            dragonImage.setImageResource(BoosterIcons.getTelraRiaImage(args.biggestTile))
            // Resolves to the binding's own view model variable, which may not be set yet
            viewModel?.dragonsCount?.observe(viewLifecycleOwner) { bestScore ->
                bestScoreText.text = bestScore.toString()
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed. Events
        // other than Shared are ignored.
        viewModel.shareEvent.observe(viewLifecycleOwner) { shareEvent ->
            if (shareEvent is TelraRiaGameOverViewModel.ShareEvent.Shared) {
                AppUtils.share(
                    requireContext(),
                    shareEvent.sharingUri,
                    shareEvent.text
                )
            }
        }
    }
}
