/*
 * Holds the process-wide selected environment, which is set from a lowercase id and starts as DEV,
 * and maps each environment to a string fragment through toString. The MOCK fragment comes from a
 * separately set static value, so setMockEnvironment must run before MOCK is turned into a string.
 */
package com.landeto.gdm.networking.core;

public enum GdmNetworkingEnvironment {
    DEV("dev"),
    TEST("test"),
    PROD("prod"),
    MOCK("mock"),
    OTE("ote");
    private static GdmNetworkingEnvironment CURRENT = DEV;
    private static String mockEnvironment;

    /**
     * Ids are matched exactly and case-sensitively, so "Prod" or null finds no match and reaches
     * the exception, leaving CURRENT unchanged.
     */
    public static void setCurrent(String id) throws GdmNetworkingRuntimeException {
        for (GdmNetworkingEnvironment env : GdmNetworkingEnvironment.values()) {
            if (env.id.equals(id)) {
                CURRENT = env;
                return;
            }
        }
        throw new GdmNetworkingRuntimeException(
               "Unsupported environment id (valid values are dev, test, prod, mock or ote), " + 
                id + " was passed !!!"); 
    }

    public static GdmNetworkingEnvironment getCurrent() {
        return CURRENT;
    }
    
    public static void setMockEnvironment(String mockEnvironment) {
        GdmNetworkingEnvironment.mockEnvironment = mockEnvironment;
    }
    private String id;

    GdmNetworkingEnvironment(String id) {
        this.id = id;
    }

    /**
     * Returns a short label ending in a hyphen, or an empty string for prod; for example, TEST
     * gives "test-". Any id without its own case, which here is only dev, falls through to "dev-".
     */
    public String toString() {
        switch (id) {
            case "prod":
                return "";
            case "test":
                return "test-";
            case "ote":
                return "ote-";
            case "mock":
                if (null != mockEnvironment) {
                    return mockEnvironment;
                } else {
                    throw new GdmNetworkingRuntimeException(
                            "use specific mock endpoint rather than this value or call setMockEnvironment.");
                }
            default:
                return "dev-";
        }
    }
}
