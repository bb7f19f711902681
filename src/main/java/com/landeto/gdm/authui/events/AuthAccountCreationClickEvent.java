/*
 * Marker event with no fields; its type alone signals that it happened.
 */
package com.landeto.gdm.authui.events;

public class AuthAccountCreationClickEvent {
}
