/*
 * Unchecked exception, thrown here for out-of-range class indexes and for scanned classes that
 * fail to load.
 */
package org.alnenix.exception;

public class AlnenixRuntimeException extends RuntimeException {

    private static final long serialVersionUID = 1L;
    
    public AlnenixRuntimeException(String msg) {
        super(msg);
    }
    
    public AlnenixRuntimeException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
