/*
 * Checked exception thrown when a field or method search matches nothing.
 */
package org.alnenix.exception;

public class NoAnnockTypeFoundException extends AlnenixException {

    private static final long serialVersionUID = -7484445790569007429L;

    public NoAnnockTypeFoundException(String msg) {
        super(msg);
    }
}
