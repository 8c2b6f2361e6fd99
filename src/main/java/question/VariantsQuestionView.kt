/*
 * Shows a multiple-choice question. The constructor inflates the layout and binds the answers view
 * and question text, throwing if either is missing. bind fills the text and four answer buttons
 * from a QuestionWithVariants, and each button gets its own click listener that holds that
 * answer's correctness flag and the shared onCorrect callback.
 */
package question

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewQuestionWithVariantsBinding
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.view.QuestionWithVariantsAnswersView
import utils.AppUtils

class VariantsQuestionView(context: Context) : QuestionView(context, null, 0) {
    private val binding: ViewQuestionWithVariantsBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_question_with_variants, this, false)
        // Inflated without attaching, then added once as this frame's child.
        addView(view)
        val answersView = ViewBindings.findChildViewById<View>(view, R.id.answers) as QuestionWithVariantsAnswersView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.answers))
        val questionText = ViewBindings.findChildViewById<View>(view, R.id.tvQuestion) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvQuestion))
        binding = ViewQuestionWithVariantsBinding(answersView, questionText)
    }

    override fun bind(question: Question, onCorrect: () -> Unit) {
        // Other Question subtypes throw ClassCastException.
        question as Question.QuestionWithVariants
        binding.let { binding ->
            val application = context.applicationContext as Application
            binding.questionText.text = AppUtils.toStringHtml(application, question.questionTextResIdName)
            val answersView = binding.answersView
            // Answer labels are resolved through the answers view's own application context.
            val answersApplication = answersView.context.applicationContext as Application
            val answerButtons = answersView.binding
            // Answers map by index to the four buttons: with fewer than four, an
            // IndexOutOfBoundsException is thrown partway, after the earlier buttons are already
            // set, and any answers beyond the fourth are ignored.
            val answers = question.answers
            answerButtons.btnFirstAnswer.text = AppUtils.toStringHtml(answersApplication, answers[0].textResIdName)
            // A new listener on each bind replaces the previous one, so a reused view never keeps
            // another question's correctness flags.
            val firstListener = answersView.VariantClickListener(answers[0].isCorrect, onCorrect)
            answerButtons.btnFirstAnswer.setOnClickListener(firstListener)
            val secondText = AppUtils.toStringHtml(answersApplication, answers[1].textResIdName)
            answerButtons.btnSecondAnswer.text = secondText
            answerButtons.btnSecondAnswer.setOnClickListener(answersView.VariantClickListener(answers[1].isCorrect, onCorrect))
            val thirdText = AppUtils.toStringHtml(answersApplication, answers[2].textResIdName)
            answerButtons.btnThirdAnswer.text = thirdText
            answerButtons.btnThirdAnswer.setOnClickListener(answersView.VariantClickListener(answers[2].isCorrect, onCorrect))
            val fourthText = AppUtils.toStringHtml(answersApplication, answers[3].textResIdName)
            answerButtons.btnFourthAnswer.text = fourthText
            answerButtons.btnFourthAnswer.setOnClickListener(answersView.VariantClickListener(answers[3].isCorrect, onCorrect))
        }
    }
}
