/*
 * Accepts instance fields that carry the configured annotation.
 */
package org.alnenix.matcher;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldAnnotationMatcher extends AbstractAnnotationMatcher<Field> {
    public FieldAnnotationMatcher(Class<? extends Annotation> annotationType) {
        super(annotationType);
    }

    @Override
    protected Annotation getObjectAnnotation(Field field) {
        // Static fields report no annotation, so isValid rejects them even when they are
        // annotated.
        if (Modifier.isStatic(field.getModifiers()))
            return null;
        return field.getAnnotation(getAnnotation());
    }
}
