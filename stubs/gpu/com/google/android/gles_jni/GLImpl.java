package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for Android's native GL class of this name, which EGL10's "no context" holds: it only
 * has to exist without native code. The contexts of the EGL stand-in give their own GL.
 */
public class GLImpl implements GL {
}
