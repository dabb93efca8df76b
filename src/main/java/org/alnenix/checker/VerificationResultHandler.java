package org.alnenix.checker;

import java.lang.annotation.Annotation;

import org.alnenix.exception.AlnenixException;

/**
 * Return false from either method to fail the check. An AlnenixException from onFailure is
 * logged and the assertion rethrown.
 */
public interface VerificationResultHandler {

    <T extends Annotation> boolean onFailure(AnnotationHolder<T> pHolder) throws AlnenixException;

    <T extends Annotation> boolean onSuccess(AnnotationHolder<T> pHolder);
}
