/*
 * Empty event posted on the sign-in bus when the password is rejected as invalid.
 */
package com.landeto.gdm.authui.events;

public class AuthSignInFailPasswordEvent {
}
