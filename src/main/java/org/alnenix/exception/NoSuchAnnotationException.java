package org.alnenix.exception;

/**
 * Checked subtype of AlnenixException; carries only a message, no cause.
 */
public class NoSuchAnnotationException extends AlnenixException {

    private static final long serialVersionUID = -1703600385845886495L;

    public NoSuchAnnotationException(String msg) {
        super(msg);
    }
}
