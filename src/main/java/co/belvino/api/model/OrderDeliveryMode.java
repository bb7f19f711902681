/*
 * Lists the ways an order can be handed over, each mode string equal to its constant name, and
 * finds a constant by that string.
 */
package co.belvino.api.model;

public enum OrderDeliveryMode {
	CURBSIDE("CURBSIDE"),
	DELIVERY("DELIVERY"),
	DRIVE_THRU("DRIVE_THRU"),
	FOR_HERE("FOR_HERE"),
	PICKUP("PICKUP"),
	SHIP("SHIP"),
	TO_GO("TO_GO");

	private String mode;

	OrderDeliveryMode(String mode) {
		this.mode = mode;
	}

	public String mode() {
		return mode;
	}

	/**
	 * The match is exact and case-sensitive over values(), so "pickup", an unknown string or null
	 * returns null.
	 */
	public static OrderDeliveryMode findByMode(String mode) {
		OrderDeliveryMode[] values = OrderDeliveryMode.values();
		for (OrderDeliveryMode value : values) {
			if (value.mode().equals(mode)) {
				return value;
			}
		}

		return null;
	}

}
