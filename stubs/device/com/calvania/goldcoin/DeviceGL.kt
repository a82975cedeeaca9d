// Stand-in for the device's OpenGL ES 2.0, on the test path only: it draws nothing. It hands out
// fresh object ids, reports shaders compiled and programs linked, and answers 0, false or "" else.
package com.calvania.goldcoin

import com.badlogic.gdx.graphics.GL20
import java.lang.reflect.Proxy
import java.nio.IntBuffer
import javax.microedition.khronos.opengles.GL10

private var lastId = 0

val deviceGL = Proxy.newProxyInstance(GL20::class.java.classLoader, arrayOf(GL20::class.java, GL10::class.java)) { _, method, args ->
    val name = method.name
    when {
        name.startsWith("glGen") || name.startsWith("glCreate") -> ++lastId
        name == "glGetShaderiv" || name == "glGetProgramiv" -> {
            val status = args[1] == GL20.GL_COMPILE_STATUS || args[1] == GL20.GL_LINK_STATUS
            (args[2] as IntBuffer).put(0, if (status) 1 else 0)
            null
        }
        name == "glGetString" -> "OpenGL ES 2.0"
        method.returnType == String::class.java -> ""
        method.returnType == Boolean::class.javaPrimitiveType -> false
        method.returnType == Float::class.javaPrimitiveType -> 0f
        method.returnType == Int::class.javaPrimitiveType -> 0
        else -> null
    }
}
