/*
 * The two levels at which a RiskPolicy can apply, held in its scope field.
 */
package co.belvino.api.model;

public enum RiskPolicyScope {
	GLOBAL,
	BUSINESS
}
