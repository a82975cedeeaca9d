// Stand-in for Firebase's FirebaseApp (no registry here serves Firebase): initializeApp only.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor() {
    companion object {
        fun initializeApp(context: Context): FirebaseApp = FirebaseApp()
    }
}
