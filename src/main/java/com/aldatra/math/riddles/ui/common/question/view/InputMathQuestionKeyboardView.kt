/*
 * On-screen numeric keypad that builds an integer answer in a text field and checks it against an
 * expected value. Digit and clear buttons go through this view's onClick, which appends or clears
 * text. A separate inner listener reads the same field, compares it to the answer and, on a match,
 * locks every key before calling back. Both share only the binding, so the field text is the
 * single piece of state between typing and checking.
 */
package com.aldatra.math.riddles.ui.common.question.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewInputQuestionKeyboardBinding

class InputMathQuestionKeyboardView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), View.OnClickListener {

    val binding: ViewInputQuestionKeyboardBinding

    init {
        // Inflating with attachToRoot false returns the layout's own root rather than this
        // FrameLayout, so that root can be added and bound; the cast throws if the root isn't a
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.view_input_question_keyboard, this, false).apply {
            addView(this)
            binding = ViewInputQuestionKeyboardBinding.bind(this as ConstraintLayout)
        }
    }

    /**
     * A lone "0" is replaced rather than extended, so typing 0 then 5 gives "5", not "05"; an
     * empty field plus 0 gives "0", and further zeros keep it "0".
     */
    private fun appendDigit(digit: Int) {
        val prevText = binding.etResult.text.toString()
        if (prevText == "0") {
            binding.etResult.setText("$digit")
        } else {
            binding.etResult.setText("$prevText$digit")
        }
    }

    /**
     * Matches the clicked view's id against each key; any other id, including btnEnter, is ignored
     * here.
     */
    override fun onClick(view: View) {
        when (view.id) {
            binding.btnOne.id -> appendDigit(1)
            binding.btnTwo.id -> appendDigit(2)
            binding.btnThree.id -> appendDigit(3)
            binding.btnFour.id -> appendDigit(4)
            binding.btnFive.id -> appendDigit(5)
            binding.btnSix.id -> appendDigit(6)
            binding.btnSeven.id -> appendDigit(7)
            binding.btnEight.id -> appendDigit(8)
            binding.btnNine.id -> appendDigit(9)
            binding.btnZero.id -> appendDigit(0)
            binding.btnClear.id -> binding.etResult.setText("")
        }
    }

    /**
     * Inner so it can read the outer view's binding and context; one instance carries the expected
     * answer and the success callback.
     */
    inner class AnswerCheckListener(
        private val expectedAnswer: Int,
        private val onCorrect: () -> Unit
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val curAnswerStr = binding.etResult.text.toString()
            // An empty field does nothing at all, with no wrong-answer message.
            if (curAnswerStr.isNotEmpty()) {
                // Too many digits do not fit into an Int and count as a wrong answer
                val curAnswerInt = curAnswerStr.toIntOrNull()
                // A null from toIntOrNull never equals an Int, so overflowing input shows the
                // wrong-answer toast; on a match, for example "12" against 12, all twelve keys
                // including enter are disabled before the callback, so the answer can't be
                // submitted again.
                if (curAnswerInt == expectedAnswer) {
                    binding.btnOne.isEnabled = false
                    binding.btnTwo.isEnabled = false
                    binding.btnThree.isEnabled = false
                    binding.btnFour.isEnabled = false
                    binding.btnFive.isEnabled = false
                    binding.btnSix.isEnabled = false
                    binding.btnSeven.isEnabled = false
                    binding.btnEight.isEnabled = false
                    binding.btnNine.isEnabled = false
                    binding.btnZero.isEnabled = false
                    binding.btnClear.isEnabled = false
                    binding.btnEnter.isEnabled = false

                    onCorrect.invoke()
                } else {
                    Toast.makeText(context, R.string.wrong_answer, Toast.LENGTH_SHORT).show()
                }

            }
        }
    }
}
