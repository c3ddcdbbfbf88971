package com.jalnetor.clock.stubs;

import android.opengl.GLES20;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stand-in for the phone's GPU and display under Robolectric, which draw nothing. As a shadow of
 * GLES20 it adds glGetString and the status queries through buffers to Robolectric's own (shader
 * and program ids, compile and link status 1), so that libGDX's AndroidGL20 runs as on a phone.
 * giveSurface does the display's part.
 */
@Implements(GLES20.class)
public class Gpu extends ShadowGLES20 {
	private static final long FRAME_MILLIS = 16;
	/** The first error that a frame threw, or null. Frames go on after it, so that the app can still close. */
	private static volatile Throwable frameError;
	private static Thread frames;

	@Implementation
	protected static String glGetString(int name) {
		switch (name) {
			case GL10.GL_VERSION: return "OpenGL ES 2.0";
			case GL10.GL_VENDOR: return "none";
			case GL10.GL_RENDERER: return "GPU stand-in";
			default: return "";
		}
	}

	/** libGDX asks for the compile status through a buffer, which Robolectric's shadow leaves out. */
	@Implementation
	protected static void glGetShaderiv(int shader, int name, IntBuffer params) {
		// Other names leave the buffer untouched, unlike GL, which writes every queried value.
		if (name == GLES20.GL_COMPILE_STATUS)
			params.put(params.position(), 1);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int name, IntBuffer params) {
		if (name == GLES20.GL_LINK_STATUS)
			params.put(params.position(), 1);
	}

	/**
	 * Gives the app's GL view a surface of the given size and renders its frames, 60 a second, on a
	 * thread of its own until the activity is destroyed. Returns once the first frame is drawn.
	 * (Robolectric's sandbox keeps the GL view's own thread from reaching EGL's GL interface.)
	 */
	public static void giveSurface(AndroidApplication app, int width, int height) throws InterruptedException {
		AndroidGraphics graphics = (AndroidGraphics) app.getGraphics();
		frameError = null;
		// Every GL10 call but glGetString does nothing, returning 0 or null, unlike GL, which
		// draws and answers.
		GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
				(proxy, method, args) -> method.getName().equals("glGetString") ? glGetString((Integer) args[0])
						: method.getReturnType() == int.class ? 0 : null);
		EGL10 egl = (EGL10) EGLContext.getEGL();
		EGLConfig[] config = new EGLConfig[1];
		egl.eglChooseConfig(egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY), null, config, 1, new int[1]);
		frames = new Thread(() -> {
			for (int frame = 0; !app.isDestroyed(); frame++) {
				try {
					if (frame == 0) {
						graphics.onSurfaceCreated(gl, config[0]);
						graphics.onSurfaceChanged(gl, width, height);
					}
					graphics.onDrawFrame(gl);
				} catch (Throwable t) {
					if (frameError == null)
						frameError = t;
				}
				try {
					Thread.sleep(FRAME_MILLIS);
				} catch (InterruptedException e) {
					return;
				}
			}
		}, "GL frames");
		frames.setDaemon(true);
		frames.start();
		while (graphics.getFrameId() < 1 && frameError == null)
			Thread.sleep(FRAME_MILLIS);
	}

	/** Waits for the last frame, which the activity's destruction ends, and fails on a frame's error. */
	public static void awaitLastFrame() throws InterruptedException {
		frames.join();
		if (frameError != null)
			throw new AssertionError("a frame failed", frameError);
	}
}
