package co.belvino.api.model;

/**
 * Who did an activity.
 */
public class ActivityUser {
}
