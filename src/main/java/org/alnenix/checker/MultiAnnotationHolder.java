/*
 * Composite holder that applies one verification to each holder in a list, in list order and with
 * the same mode and handler, then returns itself for chaining. The first child that throws stops
 * the loop, and an empty list verifies nothing.
 */
package org.alnenix.checker;

import java.lang.annotation.Annotation;
import java.util.List;

import org.alnenix.exception.InvalidVerificationModeException;
import org.alnenix.exception.InvalidVerificationResultHandlerException;
import org.alnenix.exception.NoSuchAnnotationException;

public class MultiAnnotationHolder<T extends Annotation> extends AbstractAnnotationHolder<T> {

    private final List<AnnotationHolder<T>> annotationHolders;

    public MultiAnnotationHolder(List<AnnotationHolder<T>> pAnnotationHolders) {
        // A composite has no single held element, so it has no types holder and uses index -1.
        super(null, -1);
        annotationHolders = pAnnotationHolders;
    }

    /**
     * The other overloads inherited from the base class reach these two methods, so every verify
     * form passes through to the children.
     */
    @Override
    public AnnotationHolder<T> verify(String pProperty, Object pExpectedValue, VerificationMode pMode, VerificationResultHandler pHandler) throws NoSuchAnnotationException,
            InvalidVerificationModeException, InvalidVerificationResultHandlerException {
        for (AnnotationHolder<T> annotationHolder : annotationHolders) {
            annotationHolder.verify(pProperty, pExpectedValue, pMode, pHandler);
        }

        return this;
    }

    @Override
    public AnnotationHolder<T> verify(VerificationMode pMode, VerificationResultHandler pHandler) throws InvalidVerificationModeException, InvalidVerificationResultHandlerException {
        for (AnnotationHolder<T> annotationHolder : annotationHolders) {
            annotationHolder.verify(pMode, pHandler);
        }

        return this;
    }
}
