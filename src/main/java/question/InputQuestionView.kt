/*
 * Builds a question screen with text, an optional image and an on-screen number pad, and wires the
 * pad to check a typed answer. The constructor inflates the layout, finds four child views by id
 * and packs them into a binding, failing at once if any is absent. bind then fills those views
 * from a math-input question and installs click listeners, replacing any set by an earlier bind.
 */
package question

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewInputQuestionBinding
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.view.InputMathQuestionKeyboardView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import utils.AppUtils

class InputQuestionView(context: Context) : QuestionView(context, null, 0) {
    private val binding: ViewInputQuestionBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_input_question, this, false)
        addView(view)
        // Each lookup throws NullPointerException naming the missing resource, so a layout without
        // one of these ids fails at construction rather than at bind.
        val imageView = ViewBindings.findChildViewById<View>(view, R.id.ivQuestion) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivQuestion))
        val inputMathQuestionKeyboardView = ViewBindings.findChildViewById<View>(view, R.id.keyboard) as InputMathQuestionKeyboardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.keyboard))
        val question = ViewBindings.findChildViewById<View>(view, R.id.question) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.question))
        val textView = ViewBindings.findChildViewById<View>(view, R.id.tvQuestion) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvQuestion))
        // Arguments are positional and must follow the binding's constructor order.
        binding = ViewInputQuestionBinding(imageView, inputMathQuestionKeyboardView, question, textView)
    }

    override fun bind(question: Question, onCorrect: () -> Unit) {
        // Any other Question subtype throws ClassCastException here.
        question as Question.QuestionMathInput
        binding.let { b ->
            val application = context.applicationContext as Application
            b.textView.text = AppUtils.toStringHtml(application, question.questionTextResIdName)
            val imageView = b.imageView
            val imagePath = question.questionImagePath
            if (imagePath != null) {
                imageView.visibility = View.VISIBLE
                // The path is parsed as a Uri and loaded at high priority with memory caching left
                // on.
                Glide.with(imageView).load(Uri.parse(imagePath)).skipMemoryCache(false)
                    .priority(Priority.HIGH).into(imageView)
            } else {
                // GONE also drops the space the image would take.
                imageView.visibility = View.GONE
            }
            val keyboard = b.keyboardView
            val keys = keyboard.binding
            // Keeps the system keyboard from opening when the result field gets focus, since entry
            // comes from the buttons below.
            keys.etResult.showSoftInputOnFocus = false
            // The pad view itself handles the digit and clear clicks.
            keys.btnOne.setOnClickListener(keyboard)
            keys.btnTwo.setOnClickListener(keyboard)
            keys.btnThree.setOnClickListener(keyboard)
            keys.btnFour.setOnClickListener(keyboard)
            keys.btnFive.setOnClickListener(keyboard)
            keys.btnSix.setOnClickListener(keyboard)
            keys.btnSeven.setOnClickListener(keyboard)
            keys.btnEight.setOnClickListener(keyboard)
            keys.btnNine.setOnClickListener(keyboard)
            keys.btnZero.setOnClickListener(keyboard)
            keys.btnClear.setOnClickListener(keyboard)
            val checkAnswerListener = keyboard.AnswerCheckListener(question.answer, onCorrect)
            // Enter alone gets a listener carrying the expected answer and onCorrect.
            keys.btnEnter.setOnClickListener(checkAnswerListener)
        }
    }
}
