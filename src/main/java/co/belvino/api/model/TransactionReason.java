package co.belvino.api.model;

/**
 * Why a transaction was made.
 */
public class TransactionReason {
}
