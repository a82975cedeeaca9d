// Stand-in for the device's EGL, on the test path only: android-all's EGLContext reaches native
// code that Robolectric lacks. Its EGL10 reports one matching config and succeeds at everything else.
package javax.microedition.khronos.egl

import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL

abstract class EGLContext {
    abstract fun getGL(): GL?

    companion object {
        private val egl = Proxy.newProxyInstance(EGL10::class.java.classLoader, arrayOf(EGL10::class.java)) { _, method, args ->
            if (method.name == "eglChooseConfig") (args[4] as IntArray)[0] = 1
            if (method.returnType == Boolean::class.javaPrimitiveType) true else null
        } as EGL

        @JvmStatic
        fun getEGL(): EGL = egl
    }
}
