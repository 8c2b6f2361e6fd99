package question

import ad.d_2
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.p_2
import com.aldatra.math.riddles.R
import com.aldatra.math.riddles.databinding.ViewInputQuestionBinding
import com.aldatra.math.riddles.ui.common.question.model.Question
import com.aldatra.math.riddles.ui.common.question.view.InputMathQuestionKeyboardView
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.bumptech.glide.m_2
import com.bumptech.glide.manager.h_2
import com.bumptech.glide.manager.n_2
import k6.l_2
import s.b_2
import utils.AppUtils
import y5.i_2

class InputQuestionView(context: Context) : QuestionView(context, null, 0) {
    private val binding: ViewInputQuestionBinding

    init {
        // Inflated without attaching to the root and then added, so the layout root becomes this
        // view's only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_input_question, this, false)
        addView(view)
        @Suppress("UnnecessaryVariable") val root = view as ConstraintLayout
        // Each required child is looked up by id. A missing one fails construction, and the
        // message gives its resource name.
        val iv = d_2.v(R.id.ivQuestion, view) as AppCompatImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ivQuestion))
        val inputMathQuestionKeyboardView = d_2.v(R.id.keyboard, view) as InputMathQuestionKeyboardView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.keyboard))
        val question = d_2.v(R.id.question, view) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.question))
        val tv = d_2.v(R.id.tvQuestion, view) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tvQuestion))
        binding = ViewInputQuestionBinding(iv, inputMathQuestionKeyboardView, question, tv)
    }

    override fun bind(question: Question, onCorrect: () -> Unit) {
        // Throws ClassCastException unless the question is a QuestionMathInput; after the cast it
        // is smart-cast below.
        question as Question.QuestionMathInput
        binding.let { b ->
            val application = context.applicationContext as Application
            b.textView.text = AppUtils.toStringHtml(application, question.questionText)
            val imageView = b.imageView
            val imagePath = question.questionImagePath
            // With no image path the image view is set to GONE, so it takes no space.
            if (imagePath != null) {
                imageView.visibility = View.VISIBLE
                val viewContext = imageView.context
                    ?: throw NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).")
                val retriever: n_2 = com.bumptech.glide.b_2.b(viewContext).g
                // Picks the request manager of the fragment or activity hosting the image view
                val requestManager: m_2
                // When l_2.h() holds, the request manager of the application context is used and
                // no fragment lookup happens.
                if (l_2.h()) {
                    requestManager = retriever.f(imageView.context.applicationContext)
                } else {
                    if (imageView.context == null) {
                        throw NullPointerException("Unable to obtain a request manager for a view without a Context")
                    }
                    val activity = n_2.a(imageView.context)
                    if (activity != null) {
                        val frameWaiter: h_2 = retriever.l
                        if (activity is p_2) {
                            val supportFragments: b_2<View, Fragment> = retriever.i
                            // The shared map is cleared before and after the walk, so entries from
                            // another lookup are never read and no views stay referenced.
                            supportFragments.clear()
                            n_2.c(activity.E().c.f(), supportFragments)
                            val content = activity.findViewById<View>(android.R.id.content)
                            var fragment: Fragment? = null
                            var current: View = imageView
                            // Walks up from the image view toward the content root. It stops at
                            // the first view mapped to a fragment, or where the parent is not a
                            // View.
                            while (current != content) {
                                fragment = supportFragments.getOrDefault(current, null)
                                if (fragment != null || current.parent !is View) {
                                    break
                                }
                                current = current.parent as View
                            }
                            supportFragments.clear()
                            if (fragment != null) {
                                // A fragment without a context throws instead of falling back to
                                // its activity.
                                if (fragment.context == null) {
                                    throw NullPointerException("You cannot start a load on a fragment before it is attached or after it is destroyed")
                                }
                                if (l_2.h()) {
                                    requestManager = retriever.f(fragment.context!!.applicationContext)
                                } else {
                                    if (fragment.activity != null) {
                                        fragment.activity
                                        frameWaiter.a()
                                    }
                                    val childFragmentManager = fragment.childFragmentManager
                                    val fragmentContext = fragment.context
                                    if (retriever.h.a.containsKey(com.bumptech.glide.f_2::class.java)) {
                                        val glide = com.bumptech.glide.b_2.b(fragmentContext!!.applicationContext)
                                        requestManager = retriever.m.a(fragmentContext, glide, fragment.lifecycle,
                                            childFragmentManager, fragment.isVisible)
                                    } else {
                                        requestManager = retriever.j(fragmentContext, childFragmentManager, fragment,
                                            fragment.isVisible)
                                    }
                                }
                            } else {
                                // No enclosing support fragment was found, so the manager is tied
                                // to the activity.
                                requestManager = retriever.g(activity)
                            }
                        } else {
                            // Same walk over framework fragments for activities that are not p_2.
                            val frameworkFragments: b_2<View, android.app.Fragment> = retriever.j
                            frameworkFragments.clear()
                            retriever.b(activity.fragmentManager, frameworkFragments)
                            val content = activity.findViewById<View>(android.R.id.content)
                            var fragment: android.app.Fragment? = null
                            var current: View = imageView
                            while (current != content) {
                                fragment = frameworkFragments.getOrDefault(current, null)
                                if (fragment != null || current.parent !is View) {
                                    break
                                }
                                current = current.parent as View
                            }
                            frameworkFragments.clear()
                            if (fragment == null) {
                                requestManager = retriever.e(activity)
                            } else {
                                if (fragment.activity == null) {
                                    throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                                }
                                if (!l_2.h()) {
                                    if (fragment.activity != null) {
                                        fragment.activity
                                        frameWaiter.a()
                                    }
                                    val childFragmentManager = fragment.childFragmentManager
                                    requestManager = retriever.d(fragment.activity, childFragmentManager, fragment,
                                        fragment.isVisible)
                                } else {
                                    requestManager = retriever.f(fragment.activity.applicationContext)
                                }
                            }
                        }
                    } else {
                        // A context with no activity behind it falls back to the application
                        // context.
                        requestManager = retriever.f(imageView.context.applicationContext)
                    }
                }
                val uri = Uri.parse(imagePath)
                // Builds a Drawable request for the parsed URI with HIGH priority.
                val request = com.bumptech.glide.l_2<Drawable>(requestManager.c, requestManager, Drawable::class.java,
                    requestManager.d).u(uri).l(false).h(Priority.HIGH)
                l_2.a()
                // Applies the transformation matching the image view's scale type
                val options = if (!g6.a_2.e(request.c, 2048) && request.p && imageView.scaleType != null) {
                    when (imageView.scaleType) {
                        ImageView.ScaleType.CENTER_CROP -> request.clone().f(DownsampleStrategy.c, y5.h_2())
                        ImageView.ScaleType.CENTER_INSIDE ->
                            request.clone().f(DownsampleStrategy.b, i_2()).also { it.A = true }
                        ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_START, ImageView.ScaleType.FIT_END ->
                            request.clone().f(DownsampleStrategy.a, y5.m_2()).also { it.A = true }
                        ImageView.ScaleType.FIT_XY ->
                            request.clone().f(DownsampleStrategy.b, i_2()).also { it.A = true }
                        else -> request
                    }
                } else {
                    request
                }
                val transcodeClass = request.E
                // The transcode class picks the target: Bitmap uses h6.b_2, any Drawable type uses
                // h6.d_2, and anything else throws.
                val target = if (Bitmap::class.java == transcodeClass) {
                    h6.b_2(imageView)
                } else {
                    if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                        throw IllegalArgumentException("Unhandled class: " + transcodeClass
                                + ", try .as*(Class).transcode(ResourceTranscoder)")
                    }
                    h6.d_2(imageView)
                }
                request.t(target, options)
            } else {
                imageView.visibility = View.GONE
            }
            val keyboard = b.keyboardView
            val keys = keyboard.binding
            // Focusing the input does not open the system keyboard; the on-screen keys drive input
            // instead.
            keys.input.showSoftInputOnFocus = false
            // All eleven keys share the keyboard view as their click listener.
            keys.key1.setOnClickListener(keyboard)
            keys.key2.setOnClickListener(keyboard)
            keys.key3.setOnClickListener(keyboard)
            keys.key4.setOnClickListener(keyboard)
            keys.key5.setOnClickListener(keyboard)
            keys.key6.setOnClickListener(keyboard)
            keys.key7.setOnClickListener(keyboard)
            keys.key8.setOnClickListener(keyboard)
            keys.key9.setOnClickListener(keyboard)
            keys.key10.setOnClickListener(keyboard)
            keys.key11.setOnClickListener(keyboard)
            // The submit button gets a new listener carrying this question's answer, which
            // replaces the one from any earlier bind.
            val checkAnswerListener = keyboard.CheckAnswerClickListener(question.answer, onCorrect)
            keys.submitButton.setOnClickListener(checkAnswerListener)
        }
    }
}
