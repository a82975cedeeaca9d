// Stand-in for the device's EGL context, on the test path only: android-all's one builds a GLImpl,
// whose native code Robolectric lacks.
package com.google.android.gles_jni

import javax.microedition.khronos.egl.EGLContext
import javax.microedition.khronos.opengles.GL

class EGLContextImpl(val context: Long) : EGLContext() {
    override fun getGL(): GL? = null
}
