/*
 * Holds a link's href, rel and method strings, each null until it is assigned.
 */
package co.belvino.api.model;

/**
 * A page link.
 */
public class Link {
    protected String href;
    protected String rel;
    protected String method;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getMethod() {
        return method;
    }
}
