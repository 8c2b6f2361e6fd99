/*
 * Shows a claim-reward dialog for a booster described by navigation arguments. onViewCreated picks
 * a random amount, fades in the claim button and fills the dragon image and booster view from the
 * arguments. It then gives the same amount to the play button's listener, so the number shown and
 * the number claimed always match.
 */
package com.aldatra.math.riddles.ui.telraria.dialogs.reward

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import claim.ClaimRewardClickListener
import claim.ClaimRewardViewModel
import claim.MergeDragonsClaimRewardArgs
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.base.dialogs.BaseDialogFragment
import com.aldatra.math.riddles.databinding.DialogTelraRiaCollectedClaimRewardBinding
import com.aldatra.math.riddles.ui.telraria.boosters.BoosterViewType
import images.BoosterIcons
import app.viewmodel.BaseViewModel

class TelraRiaClaimRewardDialogFragment : BaseDialogFragment() {
    override val viewModel: BaseViewModel by viewModels<ClaimRewardViewModel>()
    override val viewBinding: DialogTelraRiaCollectedClaimRewardBinding by viewBinding(
        DialogTelraRiaCollectedClaimRewardBinding::bind
    )
    /**
     * navArgs reads the fragment's arguments bundle, and it throws when it is accessed without
     * one.
     */
    private val args by navArgs<MergeDragonsClaimRewardArgs>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.dialog_merge_dragons_collected_claim_reward, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Random reward amount, larger for the Back booster
        val boosterAmount = when (args.boosterType) {
            BoosterViewType.Clean -> (1..2).random()
            BoosterViewType.Back -> (2..5).random()
            else -> (1..2).random()
        }
        viewBinding.claimButton.apply {
            // The button starts invisible, stays hidden for the 1000 ms delay, then fades to
            // opaque over 2000 ms, ending 3 s after the view is created.
            alpha = 0f
            ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
                startDelay = 1000L
                duration = 2000L
            }.start()
        }
        // The image comes from biggestTile, while the circle icon below comes from boosterType.
        viewBinding.dragonImageView.setImageResource(BoosterIcons.getTelraRiaImage(args.biggestTile))
        viewBinding.boosterView.smallCircleText = "+$boosterAmount"
        // Max and current progress are set equal, so the booster view shows progress at its
        // maximum.
        viewBinding.boosterView.maxProgress = 1
        viewBinding.boosterView.progress = 1
        // Types other than Back and Clean fall back to the Back icon.
        viewBinding.boosterView.greenCircleResId =
            when (args.boosterType) {
                BoosterViewType.Back -> R.drawable.ic_booster_back
                BoosterViewType.Clean -> R.drawable.ic_booster_clean
                else -> R.drawable.ic_booster_back
            }
        viewBinding.playButton.setOnClickListener(ClaimRewardClickListener(this, boosterAmount))
    }
}
