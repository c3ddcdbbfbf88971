/*
 * Draws the clock through DisplayHandler on each render call and maps gestures onto it. A tap
 * toggles the gear wheel, or opens settings when the wheel shows and the tap hits it. A long press
 * toggles sleep, and a sideways fling changes the draw colour. While sleeping, tap and fling
 * return false without acting, so a long press is the only gesture that still does something.
 */
package com.jalnetor.clock;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.input.GestureDetector;
import com.jalnetor.clock.enums.AppState;

/**
 * The libGDX listener: draws the clock every frame and turns touch gestures into its commands.
 */
public class DigitalClock extends ApplicationAdapter {
	DisplayHandler displayHandler;

	@Override
	public void create() {
		displayHandler = new DisplayHandler();
		Gdx.input.setInputProcessor(new GestureDetector(new GestureDetector.GestureAdapter() {
			@Override
			public boolean tap(float x, float y, int count, int button) {
				if (displayHandler.getAppState() == AppState.SLEEPING)
					return false;
				if (displayHandler.showGearWheel && displayHandler.isSettingsCoordinate(x, y))
					openSettings();
				else
					displayHandler.showGearWheel = !displayHandler.showGearWheel;
				return true;
			}

			@Override
			public boolean longPress(float x, float y) {
				displayHandler.toogleSleep();
				return true;
			}

			@Override
			public boolean fling(float velocityX, float velocityY, int button) {
				// Only flings that move more sideways than vertically count; a leftward fling,
				// with negative velocityX, passes true as the direction.
				if (displayHandler.getAppState() == AppState.SLEEPING || Math.abs(velocityX) <= Math.abs(velocityY))
					return false;
				displayHandler.pickNextDrawColor(velocityX < 0);
				return true;
			}
		}));
	}

	/** Gestures arrive on the GL thread; the dialog is shown on Android's UI thread. */
	private void openSettings() {
		AndroidLauncher.clockActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new SettingsUi(AndroidLauncher.clockActivity).show();
			}
		});
	}

	@Override
	public void render() {
		displayHandler.renderTime();
	}

	@Override
	public void dispose() {
		displayHandler.dispose();
	}
}
