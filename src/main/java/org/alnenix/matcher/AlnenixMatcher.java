/*
 * Defines the single predicate that each matcher implements to accept or reject a value.
 */
package org.alnenix.matcher;

public interface AlnenixMatcher<T> {

    public boolean isValid(T t);
}
