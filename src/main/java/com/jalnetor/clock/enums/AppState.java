/*
 * Names two app states, awake and sleeping; there are no other values.
 */
package com.jalnetor.clock.enums;

public enum AppState {

	AWAKE,
	SLEEPING
}
