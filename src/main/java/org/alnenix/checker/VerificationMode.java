package org.alnenix.checker;

/**
 * Tells a check whether the annotation (and its values) is expected to be present or not.
 */
public enum VerificationMode {

    /**
     * The check expects the annotation to be present
     * (or its properties to have the expected values)
     */
    SUCCESS,

    /**
     * The check expects the annotation to be absent
     * (or its properties not to have the expected values)
     */
    FAILURE
}
