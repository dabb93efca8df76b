/*
 * Gives annotation holders every verify overload by filling in defaults and sending each call to
 * one of two methods that subclasses implement: the four-argument property verify and the
 * two-argument mode and handler verify. A missing mode becomes VerificationMode.SUCCESS, and a
 * missing handler becomes a new DefaultVerificationResultHandler. These defaults are never null,
 * so the checked exceptions for a bad mode or handler cannot occur on those paths, and they are
 * wrapped in AlnenixRuntimeException. The class also keeps the types holder and index that
 * describe the checked element in assertion messages.
 */
package org.alnenix.checker;

import java.lang.annotation.Annotation;

import org.alnenix.exception.AlnenixRuntimeException;
import org.alnenix.exception.InvalidVerificationModeException;
import org.alnenix.exception.InvalidVerificationResultHandlerException;
import org.alnenix.exception.NoSuchAnnotationException;
import org.alnenix.holder.TypesHolder;

public abstract class AbstractAnnotationHolder<T extends Annotation> implements AnnotationHolder<T> {

    /**
     * Message for the runtime exception that wraps checked exceptions the non-null default
     * arguments make unreachable.
     */
    private static final String IMPOSSIBLE_EXCEPTION_MESSAGE = "This error should not happen as we're sure to invoke verify method with proper parameter";
    private final TypesHolder typesHolder;
    /**
     * Position of the checked element inside typesHolder, passed to getDescription when building
     * messages.
     */
    private final int indexInHolder;

    protected AbstractAnnotationHolder(TypesHolder typesHolder, int indexInHolder) {
        this.typesHolder = typesHolder;
        this.indexInHolder = indexInHolder;
    }

    /**
     * Subclasses call this before asserting; only null is rejected, so SUCCESS and FAILURE both
     * pass.
     */
    protected void checkVerificationMode(VerificationMode pMode) throws InvalidVerificationModeException {
        if (pMode == null) {
            throw new InvalidVerificationModeException("Verification Mode " + pMode+ " is not supported");
        }
    }

    /**
     * Rejects a null handler before any assertion runs, so callbacks are never made on null.
     */
    protected void checkVerificationResultHandler(VerificationResultHandler pHandler) throws InvalidVerificationResultHandlerException {
        if (pHandler == null) {
            throw new InvalidVerificationResultHandlerException("VerificationResultHandler must not be null.");
        }
    }

    @Override
    public int getIndexInHolder() { return indexInHolder; }

    /**
     * Describes the checked element by asking the types holder about this holder's index.
     */
    protected String getTypeHolderDescription() { return typesHolder.getDescription(indexInHolder); }

    @Override
    public TypesHolder getTypesHolder() {
        return typesHolder;
    }

    @Override
    public AnnotationHolder<T> verify() {
        // verify() goes to verify(SUCCESS), which adds a DefaultVerificationResultHandler, so a
        // plain verify asserts presence and lets a failure propagate.
        try {
            return verify(VerificationMode.SUCCESS);
        } catch (InvalidVerificationModeException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }

    @Override
    public AnnotationHolder<T> verify(String pProperty, Object pExpectedValue) throws NoSuchAnnotationException {
        try {
            return verify(pProperty, pExpectedValue, VerificationMode.SUCCESS);
        } catch (InvalidVerificationModeException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }

    @Override
    public AnnotationHolder<T> verify(String pProperty, Object pExpectedValue, VerificationMode pMode) throws NoSuchAnnotationException, InvalidVerificationModeException {
        try {
            // A new default handler is never null, so the handler check inside cannot fail here.
            return verify(pProperty, pExpectedValue, pMode, new DefaultVerificationResultHandler());
        } catch (InvalidVerificationResultHandlerException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }

    @Override
    public AnnotationHolder<T> verify(String pProperty, Object pExpectedValue, VerificationResultHandler pHandler) throws NoSuchAnnotationException, InvalidVerificationResultHandlerException {
        try {
            // Fills in SUCCESS, so the property must equal the expected value.
            return verify(pProperty, pExpectedValue, VerificationMode.SUCCESS, pHandler);
        } catch (InvalidVerificationModeException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }

    @Override
    public AnnotationHolder<T> verify(VerificationMode pMode) throws InvalidVerificationModeException {
        try {
            return verify(pMode, new DefaultVerificationResultHandler());
        } catch (InvalidVerificationResultHandlerException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }

    @Override
    public AnnotationHolder<T> verify(VerificationResultHandler pHandler) throws InvalidVerificationResultHandlerException {
        try {
            return verify(VerificationMode.SUCCESS, pHandler);
        } catch (InvalidVerificationModeException e) {
            throw new AlnenixRuntimeException(IMPOSSIBLE_EXCEPTION_MESSAGE, e);
        }
    }
}
