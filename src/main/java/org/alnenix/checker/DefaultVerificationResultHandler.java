/*
 * Default handler that rethrows every failed assertion, because onFailure returns false, and
 * accepts every success, because onSuccess returns true.
 */
package org.alnenix.checker;

import java.lang.annotation.Annotation;

public class DefaultVerificationResultHandler implements VerificationResultHandler {

    @Override
    public <T extends Annotation> boolean onFailure(AnnotationHolder<T> pHolder) {
        return false;
    }

    @Override
    public <T extends Annotation> boolean onSuccess(AnnotationHolder<T> pHolder) {
        return true;
    }
}
