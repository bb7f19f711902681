package co.belvino.api.model;

/**
 * EBT details of a funding source.
 */
public class EBTDetails {
}
