/*
 * Empty event posted on the sign-in bus for each failure other than an invalid password.
 */
package com.landeto.gdm.authui.events;

public class AuthSignInFailOtherReasonEvent {
}
