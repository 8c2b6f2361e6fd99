/*
 * Base for question views that can be bound to a Question together with a callback for a correct
 * answer.
 */
package question

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aldatra.math.riddles.ui.common.question.model.Question

abstract class QuestionView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {

    abstract fun bind(question: Question, onCorrect: () -> Unit)

    companion object {
        const val DEFAULT_VIEW_TYPE = 0
    }
}
