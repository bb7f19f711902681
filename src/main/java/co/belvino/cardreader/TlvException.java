/*
 * An unchecked exception that carries only a message, so callers need not declare or catch it.
 */
package co.belvino.cardreader;

public class TlvException extends RuntimeException {
    private static final long serialVersionUID = -970100072282593424L;

    public TlvException(String message) {
        super(message);
    }
}
