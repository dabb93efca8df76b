/*
 * Accepts non-static fields whose name contains a match of the given pattern.
 */
package org.alnenix.matcher;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class FieldRegExpMatcher extends AbstractRegExpMatcher implements AlnenixMatcher<Field> {

    private final String regexp;

    public FieldRegExpMatcher(String regexp)
    {
        this.regexp = regexp;
    }

    @Override
    public boolean isValid(Field field)
    {
        if (Modifier.isStatic(field.getModifiers()))
            return false;
        // A null regexp lets every non-static field match, and the pattern "id" accepts both id
        // and userId.
        return matches(field.getName(), regexp);
    }
}
