// Stand-in for Firebase's FirebaseApp (the real SDK needs a registered project's settings, which this
// project doesn't have): it only keeps the application context for the other Firebase stand-ins.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {

    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp =
            app ?: FirebaseApp(context.applicationContext).also { app = it }

        @JvmStatic
        fun getInstance(): FirebaseApp =
            app ?: throw IllegalStateException("FirebaseApp is not initialized")
    }
}
