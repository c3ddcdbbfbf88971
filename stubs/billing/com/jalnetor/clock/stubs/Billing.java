package com.jalnetor.clock.stubs;

/**
 * Stand-in for the app store's billing service, which is not rebuilt here. Every purchase is
 * answered unpaid; only a test's own call to setPaid changes that.
 */
public final class Billing {
	private static boolean paid = false;

	private Billing() {
	}

	/** Asks to buy the item; true where the service says it is paid. */
	public static boolean purchase(String item) {
		return paid;
	}

	/** For tests only: how the stand-in answers the next purchases. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}
}
