/*
 * Accepts public methods whose name contains a match of the pattern and whose parameter types then
 * pass checkParameters.
 */
package org.alnenix.matcher;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 *
 *         A Regexp based method matcher - checks all methods for a given regexp / parameter types
 */
public class MethodRegExpMatcher extends AbstractRegExpMatcher implements AlnenixMatcher<Method> {

    private final String regexp;
    private final Class<?>[] arguments;

    public MethodRegExpMatcher(String regexp, Class<?>... args) {
        this.regexp = regexp;
        this.arguments = args;
    }


    /**
     * Handles three cases: a lone null argument demands a method with no parameters, an empty list
     * accepts any parameters, and otherwise the types must be equal in order.
     */
    protected boolean checkParameters(Method method) {
        boolean result  = false;
        if(arguments.length == 1 && arguments[0] == null) {
            return method.getParameterTypes().length == 0;
        }
        else if(arguments.length > 0) {
            result = Arrays.equals(arguments, method.getParameterTypes());
        }
        else {
            result = true;
        }

        return result;
    }

    @Override
    public boolean isValid(Method method) {
        if(!Modifier.isPublic(method.getModifiers()))
            return false;

        // Runs before the parameter check, so a method whose name fails never has its parameters
        // compared.
        if(!matches(method.getName(), regexp)) {
            return false;
        }

        return checkParameters(method);
    }
}
