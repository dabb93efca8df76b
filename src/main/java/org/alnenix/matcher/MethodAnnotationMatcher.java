/*
 * Accepts public methods that carry the configured annotation.
 */
package org.alnenix.matcher;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodAnnotationMatcher extends AbstractAnnotationMatcher<Method> {
    public MethodAnnotationMatcher(Class<? extends Annotation> annotationType) {
        super(annotationType);
    }

    @Override
    protected Annotation getObjectAnnotation(Method method) {
        // Protected, package-private and private methods report no annotation, so isValid rejects
        // them.
        if (!Modifier.isPublic(method.getModifiers()))
            return null;
        return method.getAnnotation(getAnnotation());
    }
}
