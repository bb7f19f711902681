/*
 * Declares no constants, so fields of this type can only be null.
 */
package co.belvino.api.model;

public enum NetworkInterfaceType {
    
}
