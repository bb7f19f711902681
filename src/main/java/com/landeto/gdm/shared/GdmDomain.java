package com.landeto.gdm.shared;

import com.landeto.gdm.shared.core.GdmSharedRuntimeException;

/**
 * This domain utility does string manipulation to determine the core domain name
 * and TLD of it's input. It can't currently determine valid TLDs or sub domains.
 *
 */
public class GdmDomain {
    private final String domain;
    private final String[] domainParts;
    public GdmDomain(String domain) {
        if(domain == null) throw new GdmSharedRuntimeException("domain must not be null.");

        this.domain = domain;
        // split takes a regex, so the dot is escaped. Trailing empty parts are dropped, so
        // "example.com." gives [example, com].
        this.domainParts = this.domain.split("\\.");
    }

    /**
     * Get the tld of the domain name.
     * <p/>
     * For example, given: example.co.uk it will return: co.uk
     *
     * @return top level domain (.tld)
     */
    public String getTld(){
        int nameParts = domainParts.length;

        if(nameParts > 2){
            return domainParts[nameParts - 2] + "." + domainParts[nameParts - 1];
        }

        return domainParts[nameParts - 1];
    }

    /**
     * Get the domain name (without the extension/tld)
     */
    public String getDomainName() {
        return domainParts[0];
    }
}
