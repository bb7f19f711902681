/*
 * The two states a RiskPolicy can be in, held in its status field.
 */
package co.belvino.api.model;

public enum RiskPolicyStatus {
	ACTIVE,
	INACTIVE
}
