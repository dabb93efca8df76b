package org.alnenix.exception;

/**
 * Checked subtype of AlnenixException; catching AlnenixException also catches this one.
 */
public class InvalidVerificationModeException extends AlnenixException {

    private static final long serialVersionUID = -7484445790569007429L;

    public InvalidVerificationModeException(String msg) {
        super(msg);
    }
}
