/*
 * Lists three kinds of adjustment, each tied to its text label, with a lookup from label back to
 * constant.
 */
package co.belvino.api.model;

public enum AdjustmentType {
	ADDED("ADDED"), REMOVED("REMOVED"), MODIFIED("MODIFIED");

	private String adjustmentType;

	AdjustmentType(String type) {
		adjustmentType = type;
	}

	public String type() {
		return adjustmentType;
	}

	/**
	 * Exact, case-sensitive match; unknown or null input returns null.
	 */
	public static AdjustmentType findByType(String type) {
		AdjustmentType values[] = values();
		for (AdjustmentType at : values) {
			if (at.type().equals(type)) {
				return at;
			}
		}
		return null;
	}
}
