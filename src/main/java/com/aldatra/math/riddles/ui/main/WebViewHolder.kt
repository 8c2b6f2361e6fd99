/*
 * Holds one full-size WebView and turns its page callbacks into SingleLiveEvent streams for wrong
 * clicks, completed questions and load progress. The JavaScript bridge and the chrome client post
 * to these events, and observers read them on the main thread. As a lifecycle observer it pauses
 * and resumes the WebView along with its owner.
 */
package com.aldatra.math.riddles.ui.main

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.aldatra.utils.SingleLiveEvent

class WebViewHolder(context: Context) : DefaultLifecycleObserver {

    /**
     * Being inner gives access to the holder's events; bridge methods run off the main thread,
     * hence postValue.
     */
    inner class WebViewJsBridge {
        @JavascriptInterface
        fun onWrongClick() {
            wrongClickEvent.postValue(Unit)
        }

        @JavascriptInterface
        fun onQuestionComplete() {
            questionCompleteEvent.postValue(Unit)
        }
    }

    val wrongClickEvent = SingleLiveEvent<Unit>()
    val questionCompleteEvent = SingleLiveEvent<Unit>()
    val progressEvent = SingleLiveEvent<Int>()

    val chromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100 while the page loads.
            progressEvent.postValue(newProgress)
        }

        override fun onHideCustomView() {
            // Intentionally does nothing.
        }
    }

    val webView = WebView(context).apply {
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        // Before Android 10 the WebView is drawn in a software layer instead of with hardware
        // acceleration.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        webView.onResume()
    }


    override fun onPause(owner: LifecycleOwner) {
        webView.onPause()
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}
