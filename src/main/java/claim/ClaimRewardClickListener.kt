package claim

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * The claim dialog's play button: hands the rolled [count] of the dialog's booster type to the game
 * screen as the "claim_dialog_request_key" result, which shows a rewarded video for it, and closes.
 */
class ClaimRewardClickListener(private val fragment: DialogFragment, private val count: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val type = MergeDragonsClaimRewardArgs.fromBundle(fragment.requireArguments()).boosterType
        fragment.setFragmentResult("claim_dialog_request_key", bundleOf("count" to count, "type" to type))
        fragment.dismiss()
    }
}
