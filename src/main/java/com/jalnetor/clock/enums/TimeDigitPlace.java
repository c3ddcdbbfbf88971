/*
 * Six digit places, MSB then LSB, for hour, minute and second.
 */
package com.jalnetor.clock.enums;

public enum TimeDigitPlace {
	HOUR_MSB,
	HOUR_LSB,
	MINUTE_MSB,
	MINUTE_LSB,
	SECOND_MSB,
	SECOND_LSB;
}
