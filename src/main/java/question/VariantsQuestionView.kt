package question

import ad.d_2
import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewQuestionWithVariantsBinding
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.view.QuestionWithVariantsAnswersView
import utils.AppUtils

class VariantsQuestionView(context: Context) : QuestionView(context, null, 0) {
    private val binding: ViewQuestionWithVariantsBinding

    init {
        // Inflated without attaching and then added. A missing child fails construction, and the
        // message gives its resource name.
        val view = LayoutInflater.from(context).inflate(R.layout.view_question_with_variants, this, false)
        addView(view)
        val qwva = d_2.v(R.id.answers, view) as QuestionWithVariantsAnswersView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.answers))
        @Suppress("UnnecessaryVariable") val root = view as ConstraintLayout
        val tv_question = d_2.v(R.id.tvQuestion, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvQuestion))
        binding = ViewQuestionWithVariantsBinding(qwva, tv_question)
    }

    override fun bind(question: Question, onCorrect: () -> Unit) {
        // Throws ClassCastException for any other Question subtype.
        question as Question.QuestionWithVariants
        binding.let { binding ->
            val application = context.applicationContext as Application
            binding.questionText.text = AppUtils.toStringHtml(application, question.questionText)
            val answersView = binding.answersView
            val answersApplication = answersView.context.applicationContext as Application
            val answerButtons = answersView.binding
            // Exactly four answers are read by index. Fewer than four throws
            // IndexOutOfBoundsException, and any extra answers are never shown.
            val answers = question.answers
            answerButtons.firstAnswer.text = AppUtils.toStringHtml(answersApplication, answers[0].textResIdName)
            // Each button gets its own listener holding that answer's correctness. The listeners
            // are replaced on every bind.
            val firstListener = answersView.AnswerClickListener(answers[0].isCorrect, onCorrect)
            answerButtons.firstAnswer.setOnClickListener(firstListener)
            val secondText = AppUtils.toStringHtml(answersApplication, answers[1].textResIdName)
            answerButtons.secondAnswer.text = secondText
            answerButtons.secondAnswer.setOnClickListener(answersView.AnswerClickListener(answers[1].isCorrect, onCorrect))
            val thirdText = AppUtils.toStringHtml(answersApplication, answers[2].textResIdName)
            answerButtons.thirdAnswer.text = thirdText
            answerButtons.thirdAnswer.setOnClickListener(answersView.AnswerClickListener(answers[2].isCorrect, onCorrect))
            val fourthText = AppUtils.toStringHtml(answersApplication, answers[3].textResIdName)
            answerButtons.fourthAnswer.text = fourthText
            answerButtons.fourthAnswer.setOnClickListener(answersView.AnswerClickListener(answers[3].isCorrect, onCorrect))
        }
    }
}
