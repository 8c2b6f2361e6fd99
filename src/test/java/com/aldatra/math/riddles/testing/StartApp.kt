/*
 * Drives the app from a script under Robolectric and records each screen. It keeps a stack of
 * activity controllers: open pushes one for each started intent aimed at this app, and top is the
 * last one. settle runs the looper for a given time, pushing newly started activities and
 * destroying finishing ones. Views are looked up by id name or text across the top activity and
 * any showing dialog, and show prints and draws those same roots. Each step is followed by settle
 * and then show, so the output reflects the screen once the step's work has run.
 */
package com.aldatra.math.riddles.testing

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import com.aldatra.math.riddles.testing.PhoneStart.installProviders
import com.aldatra.math.riddles.testing.PhoneStart.runUntil
import com.aldatra.math.riddles.testing.PhoneStart.touch
import com.aldatra.math.riddles.ui.splash.StartActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The start command (see the README), not a test: it starts the app as a phone does (its providers,
 * the Application, StartActivity from the launcher intent and whatever that opens), then carries out
 * the lines of the file named by -Dstart.script: `tap <id name or visible text>`, `type <id name>
 * <text>`, `swipe <left|right|up|down> <id name>`, `press <id name> <x> <y>`,
 * `back`, `wait <ms>`. After each step it prints the screen as text (with a line `toast: <text>` for a
 * toast that step raised) and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class StartApp {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Activities in the order they were started; the last is the one on screen, and an empty list
     * means the app has closed.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private var step = 0
    /**
     * Holds the toast count at the last print, so show reports only a toast raised since the
     * previous step.
     */
    private var toasts = 0

    @Test
    fun run() {
        installProviders()
        open(Intent(Intent.ACTION_MAIN).setClass(app, StartActivity::class.java))
        // 3.5 s lets the start screen open whatever follows it before the first print.
        settle(3500)
        show("start")
        val script = System.getProperty("start.script")?.let { File(it) }
        script?.readLines()?.map { it.trim() }?.filter { it.isNotEmpty() && !it.startsWith("#") }?.forEach { line ->
            val (command, argument) = (line.split(" ", limit = 2) + "").let { it[0] to it[1] }
            // A tap goes to the nearest clickable ancestor of the found view, or to the view
            // itself if none is clickable. A view not found or an unknown command prints a line
            // starting with !!, and the script goes on.
            when (command) {
                "tap" -> find(argument)?.let { tapped -> generateSequence(tapped) { it.parent as? View }.firstOrNull { it.isClickable } ?: tapped }?.performClick() ?: println("!! nothing to tap: $argument")
                "type" -> argument.split(" ", limit = 2).let { (id, text) ->
                    (find(id) as? EditText)?.setText(text) ?: println("!! no text field: $id")
                }
                "swipe" -> argument.split(" ", limit = 2).let { (direction, id) -> find(id)?.let { swipe(it, direction) } ?: println("!! nothing to swipe: $id") }
                "press" -> argument.split(" ").let { (id, x, y) ->
                    find(id)?.let { touch(it, it.width * x.toFloat(), it.height * y.toFloat(), 0f, 0f) } ?: println("!! nothing to press: $id")
                }
                "back" -> currentDialog()?.onBackPressed() ?: top().onBackPressed()
                "wait" -> settle(argument.toLong())
                else -> println("!! unknown line: $line")
            }
            // Half a second after every step lets its work and any activity change finish before
            // the screen is printed.
            settle(500)
            // Once the last activity has finished, the run stops and the remaining lines are
            // skipped.
            if (activities.isEmpty()) return println("=== the app has closed")
            show(line)
        }
    }

    private fun open(intent: Intent) {
        val component = intent.component
        // An intent with no explicit component, or one aimed at another package, is only reported
        // and not started.
        if (component == null || component.packageName != app.packageName) {
            println("-> leaves the app: $intent")
            return
        }
        // setup takes the new activity through create, start and resume in one go.
        activities += Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
    }

    /** A finger drawn a third of [view]'s size from its centre: left, right, up or down. */
    private fun swipe(view: View, direction: String) {
        val (x, y) = view.width / 2f to view.height / 2f
        // For a 300 by 600 view, the finger starts at 150, 300 and moves 100 px; an unknown
        // direction prints a line and returns without touching.
        val d = minOf(view.width, view.height) / 3f
        val (dx, dy) = mapOf("left" to (-d to 0f), "right" to (d to 0f), "up" to (0f to -d), "down" to (0f to d))[direction] ?: return println("!! no direction: $direction")
        touch(view, x, y, dx, dy)
    }

    /**
     * The list must not be empty here, and run returns as soon as it becomes empty.
     */
    private fun top(): Activity = activities.last().get()

    /** Lets the looper, the clock and background work run; follows activities started and finished. */
    private fun settle(ms: Long) {
        val end = System.currentTimeMillis() + ms
        runUntil {
            // Each pass of the loop picks up at most one newly started activity.
            shadowOf(app).nextStartedActivity?.let { open(it) }
            // A finishing activity is taken through pause, stop and destroy, and the one beneath
            // it is resumed, as returning to it would.
            activities.filter { it.get().isFinishing }.forEach {
                it.pause().stop().destroy()
                activities.remove(it)
                activities.lastOrNull()?.resume()
            }
            // The check ends only at the deadline, so settle takes the full time, except that a
            // wait over 10 s is cut to runUntil's 10 s limit.
            System.currentTimeMillis() >= end
        }
    }

    /**
     * Only the latest dialog counts, and only while it is showing.
     */
    private fun currentDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * The activity's window comes first and the dialog's second, and show relies on that order to
     * name the dialog's PNG.
     */
    private fun roots(): List<View> = listOfNotNull(top().window.decorView, currentDialog()?.window?.decorView)

    /**
     * A view with no id, or with an id the resources cannot name, gets an empty name, which find
     * and show treat as having none.
     */
    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")

    /**
     * The dialog is searched before the activity. Within each root an id match wins over a text
     * match, and among matches the last one in depth-first order is taken. Text must match in
     * full, ignoring case.
     */
    private fun find(target: String): View? = roots().reversed().firstNotNullOfOrNull { root ->
        visibleViews(root).lastOrNull { idName(it) == target } ?: visibleViews(root).lastOrNull {
            (it as? TextView)?.text?.toString()?.equals(target, ignoreCase = true) == true
        }
    }

    private fun visibleViews(view: View): List<View> {
        // A view that is not shown, whether itself or through a hidden ancestor, drops its whole
        // subtree.
        if (!view.isShown) return emptyList()
        val children = (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { visibleViews(group.getChildAt(it)) } }
        return listOf(view) + children.orEmpty()
    }

    private fun show(title: String) {
        step++
        println("=== $step: $title (${top()::class.java.simpleName})")
        // Only the latest toast's text is available, so when two toasts come in one step only the
        // later one is printed.
        if (ShadowToast.shownToastCount() > toasts) println("  toast: ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
        val dir = File("target/screens").apply { mkdirs() }
        // Lists only views with an id name or non-empty text, each with its class, id name, quoted
        // text and any disabled or checked state.
        roots().forEachIndexed { index, root ->
            visibleViews(root).filter { idName(it).isNotEmpty() || (it as? TextView)?.text?.isNotEmpty() == true }.forEach {
                val text = (it as? TextView)?.text?.let { t -> " \"$t\"" } ?: ""
                val checked = (it as? Checkable)?.let { c -> if (c.isChecked) " checked" else "" } ?: ""
                println("  ${it::class.java.simpleName} ${idName(it)}$text${if (it.isEnabled) "" else " disabled"}$checked")
            }
            // A root that has not been laid out has no size, so its views are listed but nothing
            // is drawn.
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // Files are named by step, for example 03.png for the activity and 03-dialog.png
                // for a dialog at step 3, and a later run overwrites them.
                File(dir, "%02d%s.png".format(step, if (index == 0) "" else "-dialog")).outputStream().use {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            }
        }
    }
}
