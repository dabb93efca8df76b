/*
 * Runs each reflected member through an AlnenixMatcher and returns the ones it accepts in a new
 * list, in the order they were found. The list is empty, not null, when nothing passes. Fields
 * come from walking the superclass chain; methods come from Class.getMethods.
 */
package org.alnenix.matcher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Applies a matcher to the members of a class: the fields it and its superclasses declare, and its
 * public methods, inherited ones included.
 */
public final class MatcherHelper {

    private MatcherHelper() {
    }

    public static List<Field> buildFieldList(Class<?> clazz, AlnenixMatcher<Field> matcher) {
        List<Field> fieldList = new ArrayList<Field>();
        // The walk ends when getSuperclass returns null: after Object, or straight away for an
        // interface or primitive. A subclass's own fields are therefore listed before its
        // parents'.
        for (Class<?> current = clazz; current != null; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (matcher.isValid(field)) {
                    fieldList.add(field);
                }
            }
        }
        return fieldList;
    }

    public static List<Method> buildMethodList(Class<?> clazz, AlnenixMatcher<Method> matcher) {
        List<Method> methodList = new ArrayList<Method>();
        for (Method method : clazz.getMethods()) {
            if (matcher.isValid(method)) {
                methodList.add(method);
            }
        }
        return methodList;
    }
}
