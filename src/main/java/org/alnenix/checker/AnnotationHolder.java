package org.alnenix.checker;

import java.lang.annotation.Annotation;

import org.alnenix.exception.InvalidVerificationModeException;
import org.alnenix.exception.InvalidVerificationResultHandlerException;
import org.alnenix.exception.NoSuchAnnotationException;
import org.alnenix.holder.TypesHolder;

/**
 * Verification chain for one annotation type on members held by a TypesHolder. Mode SUCCESS
 * expects the annotation present or a property equal to the expected value, and FAILURE expects it
 * absent or the property different. A failed assertion goes to the VerificationResultHandler,
 * which decides whether it is swallowed or rethrown. Every verify returns a holder so further
 * checks can be chained.
 */
public interface AnnotationHolder<T extends Annotation> {

    /**
     * Position of the checked member inside getTypesHolder(); the two together identify the member
     * in failure messages. A holder grouping several members, such as MultiAnnotationHolder,
     * reports -1.
     */
    int getIndexInHolder();

    /**
     * Null for a holder grouping several members, such as MultiAnnotationHolder, so callers must
     * not assume a value.
     */
    TypesHolder getTypesHolder();

    /**
     * Verifies the presence of the annotation
     * @return the {@link org.alnenix.checker.AnnotationHolder} instance to chain other actions
     */
    AnnotationHolder<T> verify();

    /**
     * Verifies that a property of the annotation has an expected value
     * @param pProperty
     * @param pExpectedValue
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws NoSuchAnnotationException
     */
    AnnotationHolder<T> verify(String pProperty, Object pExpectedValue) throws NoSuchAnnotationException;

    /**
     * Verifies that a property of the annotation has an expected value
     * @param pProperty
     * @param pExpected
     * @param pMode tells whether the property must have the expected value or not
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws NoSuchAnnotationException
     * @throws InvalidVerificationModeException
     */
    AnnotationHolder<T> verify(String pProperty, Object pExpected, VerificationMode pMode) throws NoSuchAnnotationException,
            InvalidVerificationModeException ;

    /**
     * Verifies that a property of the annotation has an expected value
     * @param pProperty
     * @param pExpected
     * @param pMode tells whether the property must have the expected value or not
     * @param pHandler that actually manage expectation check result
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws NoSuchAnnotationException
     * @throws InvalidVerificationModeException
     * @throws InvalidVerificationResultHandlerException
     */
    AnnotationHolder<T> verify(String pProperty, Object pExpected,
                               VerificationMode pMode, VerificationResultHandler pHandler) throws NoSuchAnnotationException,
            InvalidVerificationModeException, InvalidVerificationResultHandlerException;

    /**
     * Verifies that a property of the annotation has an expected value
     * @param pProperty
     * @param pExpected
     * @param pHandler that actually manage expectation check result
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws NoSuchAnnotationException
     * @throws InvalidVerificationResultHandlerException
     */
    AnnotationHolder<T> verify(String pProperty, Object pExpected,
                               VerificationResultHandler pHandler) throws NoSuchAnnotationException,
            InvalidVerificationResultHandlerException;

    /**
     * Verifies the presence (or not) of the annotation
     * @param pMode allows to verify the existence (or not) of the annotation
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws InvalidVerificationModeException
     */
    AnnotationHolder<T> verify(VerificationMode pMode) throws InvalidVerificationModeException;

    /**
     * Verifies the presence (or not) of the annotation
     * @param pMode allows to verify the existence (or not) of the annotation
     * @param pHandler that will check if expectation checks are valid or not
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws InvalidVerificationModeException
     * @throws InvalidVerificationResultHandlerException
     */
    AnnotationHolder<T> verify(VerificationMode pMode, VerificationResultHandler pHandler) throws InvalidVerificationModeException,
            InvalidVerificationResultHandlerException;

    /**
     * Verifies the presence of the annotation
     * @param pHandler that will check if expectation checks are valid or not
     * @return the {@link AnnotationHolder} instance to chain other actions
     * @throws InvalidVerificationResultHandlerException
     */
    AnnotationHolder<T> verify(VerificationResultHandler pHandler) throws InvalidVerificationResultHandlerException;
}
