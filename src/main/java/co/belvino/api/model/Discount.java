/*
 * Mutable holder of a discount's id, amount and the processor's response.
 */
package co.belvino.api.model;

/**
 * A discount on an order.
 */
public class Discount {
    protected String id;
    /**
     * Boxed Long and null until set; this class does not fix its unit.
     */
    protected Long amount;
    protected ProcessorResponse processorResponse;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public ProcessorResponse getProcessorResponse() {
        return processorResponse;
    }

    public void setProcessorResponse(ProcessorResponse processorResponse) {
        this.processorResponse = processorResponse;
    }
}
