package org.alnenix.exception;

/**
 * Checked subtype of AlnenixException; carries only a message, no cause.
 */
public class InvalidVerificationResultHandlerException extends AlnenixException {

    private static final long serialVersionUID = 8194653751921041408L;
    
    public InvalidVerificationResultHandlerException(String msg) {
        super(msg);
    }

}
