package org.alnenix.matcher;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 *         A Matcher Class for Methods, Holds a method Name and (optional) an array containing parameter types. If there is only one method with this specific
 *         name, the parameter check is skipped.
 */
public class MethodNameMatcher implements AlnenixMatcher<Method> {
    private final String methodName;
    private final Class<?>[] args;
    private boolean matchOnlyOnName = false;

    public MethodNameMatcher(final Class<?> clazz, final String methodName, final Class<?>... args) {
        this.methodName = methodName;
        this.args = args;

        // getDeclaredMethods omits inherited methods, so superclass overloads don't count toward
        // uniqueness.
        Method[] methods = clazz.getDeclaredMethods();
        List<Method> methodList = new ArrayList<Method>();

        for (Method method : methods) {
            if (method.getName().equals(methodName)) {
                methodList.add(method);
            }
        }

        // A unique name disables the parameter check, so args may be omitted.
        if (methodList.size() == 1)
            matchOnlyOnName = true;
    }

    @Override
    public boolean isValid(Method method) {
        if (!Modifier.isPublic(method.getModifiers()))
            return false;

        boolean result = method.getName().equals(methodName);
        if (!matchOnlyOnName) {
            // Types must match exactly and in order; empty args matches only no-argument methods.
            result &= Arrays.equals(method.getParameterTypes(), args);
        }
        return result;
    }
}
