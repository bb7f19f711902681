package co.belvino.api.model;

/**
 * Re-entry details of an EBT debit.
 */
public class DebitEBTReEntry {
}
