/*
 * Accepts a non-static field whose name equals the given name exactly.
 */
package org.alnenix.matcher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldNameMatcher  implements AlnenixMatcher<Field>
{
    private final String fieldName;

    public FieldNameMatcher(final String fieldName) {
        this.fieldName = fieldName;
    }

    @Override
    public boolean isValid(Field field) {
        if(Modifier.isStatic(field.getModifiers())) return false;
        // A null fieldName never matches, since equals with a null argument returns false.
        return field.getName().equals(fieldName);
    }
}
