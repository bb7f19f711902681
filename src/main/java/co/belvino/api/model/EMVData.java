package co.belvino.api.model;

import java.util.Map;

/**
 * EMV tags of a card transaction, hex by tag.
 */
public class EMVData {
    protected Map<String, String> emvTags;

    public Map<String, String> getEmvTags() {
        return emvTags;
    }

    public void setEmvTags(Map<String, String> emvTags) {
        this.emvTags = emvTags;
    }
}
