/*
 * Matches an object when the subclass hook finds the configured annotation on it. Subclasses
 * choose how to look it up and which objects to exclude.
 */
package org.alnenix.matcher;

import java.lang.annotation.Annotation;

public abstract class AbstractAnnotationMatcher<T> implements AlnenixMatcher<T>
{
    private final Class<? extends Annotation> annotation;

    protected AbstractAnnotationMatcher(Class<? extends Annotation> annotationType)
    {
        annotation = annotationType;
    }

    public Class<? extends Annotation> getAnnotation()
    {
        return annotation;
    }

    /**
     * Returning null rejects the object, because isValid accepts any non-null annotation.
     */
    protected abstract Annotation getObjectAnnotation(T object);

    @Override
    public boolean isValid(T t)
    {
        return getObjectAnnotation(t) != null;
    }
}
