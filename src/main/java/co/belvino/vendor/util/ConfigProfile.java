/*
 * Tree node for a configuration profile: a name, a string-to-string entry map, child nodes and an
 * optional card interface type. Loaders find children by name and read their entries by key.
 */
package co.belvino.vendor.util;

import co.belvino.cardreader.CardInterfaceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigProfile {
    private CardInterfaceType cardInterfaceType;
    private Map<String, String> entries;
    private List<ConfigProfile> nodes;
    private String name;

    public ConfigProfile() {
        // Both collections start empty rather than null, so getEntries and getNodes can be
        // iterated on a fresh instance.
        entries = new HashMap<>();
        nodes = new ArrayList<>();
    }

    public Map<String, String> getEntries() {
        return entries;
    }

    public void setEntries(Map<String, String> entries) {
        // Stores the given map itself, so later addEntry calls write into the caller's map, and
        // passing null makes getEntries return null.
        this.entries = entries;
    }

    public void addEntry(String key, String value) {
        this.entries.put(key, value);
    }

    public String getEntry(String key) {
        return this.entries.get(key);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ConfigProfile> getNodes() {
        return nodes;
    }

    public void addNode(ConfigProfile node) {
        this.nodes.add(node);
    }

    public CardInterfaceType getCardInterfaceType() {
        return cardInterfaceType;
    }

    public void setCardInterfaceType(CardInterfaceType cardInterfaceType) {
        this.cardInterfaceType = cardInterfaceType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ConfigProfile{ name='");
        sb.append(name)
                .append("'\n");
        sb.append("cardInterface=")
                .append(cardInterfaceType == null ? null : cardInterfaceType.name())
                .append("\n");
        sb.append("entries=")
                .append(entries).append("\n");
        // Recurses into every child, so the output nests as deep as the tree.
        for (ConfigProfile node : nodes) {
            sb.append(node.toString()).append("\n");
        }
        sb.append('}');
        return sb.toString();
    }
}
