/*
 * Lists the event kinds an order history entry can record, each with a string code equal to its
 * constant name; findByEvent maps a code back to its constant.
 */
package co.belvino.api.model;

public enum OrderHistoryEvent {
    ACCEPTED("ACCEPTED"), EDITED("EDITED"), AWAITING_PICKUP("AWAITING_PICKUP"), SHIPPED("SHIPPED"), DELIVERED(
            "DELIVERED"), COMPLETED("COMPLETED"), CANCELLED("CANCELLED");

    private String event;

    private OrderHistoryEvent(String event) {
        this.event = event;
    }

    public String event() {
        return event;

    }

    public static OrderHistoryEvent findByEvent(String event) {
        for (OrderHistoryEvent ev : OrderHistoryEvent.values()) {
            // Matching is case-sensitive; a null or unknown code matches nothing, so the method
            // returns null.
            if (ev.event().equals(event)) {
                return ev;

            }
        }
        return null;

    }
};
