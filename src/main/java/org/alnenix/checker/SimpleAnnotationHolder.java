/*
 * Checks one annotation, which may be absent, on one held element using AssertJ assertions. The
 * constructor records the annotation's property values by name. The verify methods assert
 * presence, absence, or property equality according to the mode, then report the outcome to a
 * VerificationResultHandler. An AssertionError reaches the caller only when the handler's
 * onFailure returns false or throws an AlnenixException. A false from onSuccess becomes an
 * assertion failure that is passed to onFailure in turn.
 */
package org.alnenix.checker;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.fail;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.alnenix.exception.AlnenixException;
import org.alnenix.exception.InvalidVerificationModeException;
import org.alnenix.exception.InvalidVerificationResultHandlerException;
import org.alnenix.exception.NoSuchAnnotationException;
import org.alnenix.holder.TypesHolder;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.util.ObjectUtils;

public class SimpleAnnotationHolder<T extends Annotation> extends AbstractAnnotationHolder<T>{

    private static final Log LOG = LogFactory.getLog(SimpleAnnotationHolder.class);

    /**
     * Null when the element lacks the annotation; annotationType still names the annotation for
     * messages.
     */
    private final T annotation;
    private final Class<T> annotationType;

    /**
     * Maps property names to values, filled once from the annotation; it stays empty when the
     * annotation is null.
     */
    private final Map<String, Object> values;


    public SimpleAnnotationHolder(TypesHolder typesHolder, int indexInHolder, T pAnnotation, Class<T> pAnnotationType) {
        super(typesHolder, indexInHolder);
        annotation = pAnnotation;
        annotationType = pAnnotationType;

        values = new HashMap<>();

        if (annotation != null) {
            // Each member method is invoked reflectively; for example, @Foo(value = {"a"}) stores
            // "value" mapped to a String array holding "a".
            for (Method method : annotation.annotationType().getDeclaredMethods()) {
                try {
                    Object value = method.invoke(pAnnotation);
                    values.put(method.getName(), value);
                } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                    // A property that cannot be read is left out of values, so a later property
                    // check on it fails the containsKey assertion.
                    LOG.info("Error occured when trying to get value for property " + method.getName() + " of " + annotation + ". This property will be ignored", e);
                }
            }
        }
    }

    protected void checkVerifyPropertyParameter(String pProperty, VerificationMode pMode, VerificationResultHandler pHandler) throws NoSuchAnnotationException, InvalidVerificationModeException, InvalidVerificationResultHandlerException {
        // Absence is checked first and reported as an exception, not an assertion, because there
        // is no property to compare.
        if (annotation == null) {
            throw new NoSuchAnnotationException("You can't check property " + pProperty + " as Annotation " + annotationType + " is not present");
        }
        checkVerificationMode(pMode);
        checkVerificationResultHandler(pHandler);
    }

    /**
     * If the handler returns true, the failure is ignored; if it returns false or throws an
     * AlnenixException, the original assertion is rethrown.
     */
    protected void onFailure(VerificationResultHandler pHandler, AssertionError pError) {
        try {
            if (!pHandler.onFailure(this)) {
                throw pError;
            }
        } catch (AlnenixException e1) {
            LOG.error("WARNING, VerificationResultHandler raised an error on onFailure method", e1);
            throw pError;
        }
    }

    protected void onSuccess(VerificationResultHandler pHandler) {
        // The fail call throws an AssertionError. Because both verify methods call this inside
        // their try block, that error is then passed to onFailure.
        if (!pHandler.onSuccess(this)) {
            fail("VerificationResultHandler raised an error on onSuccess method");
        }
    }

    @Override
    public AnnotationHolder<T> verify(String pProperty, Object pExpectedValue, VerificationMode pMode, VerificationResultHandler pHandler) throws NoSuchAnnotationException,
            InvalidVerificationModeException, InvalidVerificationResultHandlerException {
        checkVerifyPropertyParameter(pProperty, pMode, pHandler);

        try {
            // The key check comes first, so the comparison helpers always find a stored value.
            assertThat(values).as("Annotation " + annotationType.getName() + " must have property " + pProperty).containsKey(pProperty);
            if (pMode == VerificationMode.SUCCESS) {
                // we must check values are equals
                verifyEquals(pProperty, pExpectedValue);
            }
            if (pMode == VerificationMode.FAILURE) {
                verifyNotEquals(pProperty, pExpectedValue);
            }
            onSuccess(pHandler);
        } catch (AssertionError e) {
            onFailure(pHandler, e);
        }

        return this;
    }

    @Override
    public AnnotationHolder<T> verify(VerificationMode pMode, VerificationResultHandler pHandler) throws InvalidVerificationModeException, InvalidVerificationResultHandlerException {
        checkVerificationMode(pMode);
        checkVerificationResultHandler(pHandler);

        try {
            // SUCCESS asserts presence and FAILURE asserts absence; the mode was checked non-null,
            // so exactly one branch runs.
            if (pMode == VerificationMode.SUCCESS) {
                // the annotation must be present
                assertThat(annotation).as("Annotation " + annotationType.getName() + " must be present for " + getTypeHolderDescription()).isNotNull();
            }
            if (pMode == VerificationMode.FAILURE) {
                assertThat(annotation).as("Annotation " + annotationType.getName() + " must NOT be present for " + getTypeHolderDescription()).isNull();
            }
            onSuccess(pHandler);
        } catch (AssertionError e) {
            onFailure(pHandler, e);
        }

        return this;
    }

    protected void verifyEquals(String pProperty, Object pExpectedValue) {
        Object value = values.get(pProperty);

        // Array members are compared element by element in order, and a single expected value is
        // wrapped first: for a String array {"a"}, an expected "a" passes, while {"a","b"} against
        // "a" fails.
        if (value.getClass().isArray()) {
            Object objectToCompare = pExpectedValue;
            if (!pExpectedValue.getClass().isArray()) {
                objectToCompare = new Object[]{pExpectedValue};
            }
            // toObjectArray boxes primitive arrays, so an int array {1, 2} matches an expected int
            // array {1, 2}.
            assertThat(ObjectUtils.toObjectArray(value)).containsExactly(ObjectUtils.toObjectArray(objectToCompare));
        } else {
            assertThat(value).isEqualTo(pExpectedValue);
        }

    }

    protected void verifyNotEquals(String pProperty, Object pExpectedValue) {
        Object value = values.get(pProperty);

        if (value.getClass().isArray()) {
            Object objectToCompare = pExpectedValue;
            if (!pExpectedValue.getClass().isArray()) {
                objectToCompare = new Object[]{pExpectedValue};
            }

            // For arrays, inequality means the exact in-order match must fail: {"a","b"} against
            // "a" throws inside the try and passes, while an identical array reaches the fail
            // call.
            boolean assertionErrorThrown = false;
            try {
                assertThat(ObjectUtils.toObjectArray(value)).containsExactly(ObjectUtils.toObjectArray(objectToCompare));
            } catch (AssertionError e) {
                assertionErrorThrown = true;
                LOG.info("AssertionError catched", e);
            }

            if (!assertionErrorThrown) {
                fail("AssertionError must have been thrown");
            }
        } else {
            assertThat(value).isNotEqualTo(pExpectedValue);
        }
    }
}
