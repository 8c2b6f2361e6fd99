/*
 * Drives the two question views inside a bare AppCompatActivity under Robolectric: the
 * multiple-choice view with its answer buttons, and the typed-answer view with its on-screen
 * keypad. Each test binds a question with a callback that counts solves in the solved field, then
 * clicks buttons and checks enabled states, toasts and that count.
 */
package question

import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.model.QuestionWithVariantsAnswer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuestionViewsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var solved = 0

    @Test
    fun aWrongVariantTurnsRedAndRecoversAndTheRightOneSolves() {
        val view = VariantsQuestionView(activity)
        activity.setContentView(view)
        // Four answers are built, and only the second is marked right, so btnSecondAnswer is the
        // one expected to solve.
        val answers = (1..4).map { QuestionWithVariantsAnswer("q2_answer_$it", it == 2) }
        view.bind(Question.QuestionWithVariants("q2_text", answers)) { solved++ }
        val first = view.requireViewById<Button>(R.id.btnFirstAnswer)
        val second = view.requireViewById<Button>(R.id.btnSecondAnswer)
        assertEquals("7", first.text.toString())

        // A wrong click disables the second button without solving; after one second of looper
        // time that button is enabled again.
        first.performClick()
        assertFalse(second.isEnabled)
        assertEquals(0, solved)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertTrue(second.isEnabled)

        // The right answer counts one solve and leaves the first button disabled.
        second.performClick()
        assertEquals(1, solved)
        assertFalse(first.isEnabled)
    }

    @Test
    fun theKeyboardTypesChecksAndIgnoresAnEmptyAnswer() {
        val view = InputQuestionView(activity)
        activity.setContentView(view)
        // The expected answer is 12, so typing 1 then 3 gives the wrong-answer toast, while 1 then
        // 2 solves.
        view.bind(Question.QuestionMathInput("q1_text", null, 12)) { solved++ }
        fun tap(id: Int) = view.requireViewById<Button>(id).performClick()

        // Enter on an empty entry is ignored: no toast is raised.
        tap(R.id.btnEnter)
        assertNull(ShadowToast.getLatestToast())
        tap(R.id.btnOne)
        tap(R.id.btnThree)
        tap(R.id.btnEnter)
        assertEquals("Wrong answer, try again", ShadowToast.getTextOfLatestToast())
        assertEquals(0, solved)

        // Clear empties the entry, so the next digits start fresh instead of being appended to 13.
        tap(R.id.btnClear)
        tap(R.id.btnOne)
        tap(R.id.btnTwo)
        tap(R.id.btnEnter)
        assertEquals(1, solved)
        // After a solve, the keypad's btnOne is expected to be disabled.
        assertFalse(view.requireViewById<Button>(R.id.btnOne).isEnabled)
    }
}
