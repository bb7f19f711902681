/*
 * Holds one k_pw value read through getKPW; with no setter, it stays null unless filled by
 * reflection such as Gson.
 */
package com.landeto.gdm.auth.core;

public class JomaxFactors {

    private String k_pw;

    public String getKPW() {
        return k_pw;
    }

}
