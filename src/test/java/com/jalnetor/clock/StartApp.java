package com.jalnetor.clock;

import com.badlogic.gdx.Gdx;
import com.jalnetor.clock.stubs.Gpu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the clock as Robolectric hosts it, renders frames for a few seconds and closes it:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Gpu.class)
public class StartApp {
	/**
	 * ClockTest's touch and sprite coordinates, such as the gear at (40, 680), assume this size.
	 */
	static final int WIDTH = 1280, HEIGHT = 720;

	/** Builds the launcher and gives it the GPU stand-in's surface, which renders its frames. */
	static ActivityController<AndroidLauncher> launch() throws InterruptedException {
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		Gpu.giveSurface(controller.get(), WIDTH, HEIGHT);
		return controller;
	}

	/** Closes the app as the back key does (finish, then the lifecycle down to onDestroy), and waits for its last frame. */
	static void close(ActivityController<AndroidLauncher> controller) throws InterruptedException {
		controller.get().finish();
		controller.pause().stop().destroy();
		// Must follow destroy: the frame thread runs until the activity is destroyed, so joining
		// sooner never returns.
		Gpu.awaitLastFrame();
	}

	@Test
	public void run() throws InterruptedException {
		ActivityController<AndroidLauncher> controller = launch();
		// At 16 ms per frame, at most about 187 frames (3000 / 16).
		Thread.sleep(3000);
		System.out.println("StartApp: " + Gdx.graphics.getFrameId() + " frames rendered");
		close(controller);
		System.out.println("StartApp: closed");
	}
}
