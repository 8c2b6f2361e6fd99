package subscription

import android.view.View
import com.aldatra.math.riddles.base.fragments.BaseFragment

/** The back button of a purchase screen: closes it through its view model. */
class BackButtonClickListener(private val fragment: BaseFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) = fragment.viewModel.onCloseClicked()
}
