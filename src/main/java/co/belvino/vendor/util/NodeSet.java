/*
 * Drains the given iterator into a list at construction, so the NodeList holds whatever the
 * iterator yielded at that moment. item returns null for any index outside 0 to length minus one
 * instead of throwing.
 */
package co.belvino.vendor.util;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeSet implements NodeList {
    ArrayList<Node> list = new ArrayList<Node>();

    public NodeSet(Iterator<Node> it) {
        while (it.hasNext()) {
            list.add(it.next());
        }
    }

    @Override
    public int getLength() {
        return list.size();
    }

    @Override
    public Node item(int i) {
        try {
            return list.get(i);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }


}
