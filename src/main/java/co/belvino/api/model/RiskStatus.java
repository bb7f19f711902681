/*
 * Pairs each risk status with a one-letter code. findByStatus scans values() for an exact match
 * and returns null for unknown codes or null input.
 */
package co.belvino.api.model;

public enum RiskStatus {

    APPROVED("A"),
    DECLINED("D"),
    PENDING("P");

    private String status;

    RiskStatus(String status){
        this.status = status;
    }

    public String status() {
        return status;
    }

    public static RiskStatus findByStatus(String status) {
        for (RiskStatus risk : values()) {
            if (risk.status().equals(status)) {
                return risk;
            }
        }
        return null;
    }

}
