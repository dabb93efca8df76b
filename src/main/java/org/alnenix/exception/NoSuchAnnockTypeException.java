/*
 * Checked exception for a named field, method or parameter that cannot be found; it may wrap the
 * search failure.
 */
package org.alnenix.exception;

public class NoSuchAnnockTypeException extends AlnenixException {

    private static final long serialVersionUID = 1703075784226006481L;

    public NoSuchAnnockTypeException(String msg) {
        super(msg);
    }
    
    public NoSuchAnnockTypeException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
