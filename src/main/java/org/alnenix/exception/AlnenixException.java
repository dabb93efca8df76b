package org.alnenix.exception;

/**
 * Checked base exception; every other checked Alnenix exception extends it.
 */
public class AlnenixException extends Exception {

    private static final long serialVersionUID = -7484445790569007429L;

    public AlnenixException(String msg) {
        super(msg);
    }
    
    public AlnenixException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
