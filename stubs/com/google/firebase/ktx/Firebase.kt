// Stand-in for Firebase's KTX entry point: the receiver of the analytics and remote-config extensions.
package com.google.firebase.ktx

object Firebase
