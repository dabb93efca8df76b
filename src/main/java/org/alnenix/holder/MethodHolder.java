package org.alnenix.holder;

import java.lang.reflect.Method;

import org.alnenix.exception.AlnenixException;

/**
 * This object is returned when you call one of the onMethods() method on the
 * {@link Annock} interface
 * 
 * 
 */
public interface MethodHolder extends TypesHolder {

    /**
     * Return the method hold by this object.<br/>
     * 
     * @return the method
     * @throws AlnenixException if this holder holds more than one method
     */
    Method getMethod() throws AlnenixException;

    /**
     * When you call on parameter(int) on an {@link MethodHolder}, you will get a {@link ParameterHolder}
     * allowing you to test on parameter annotation.
     * 
     * @param pParameterIndex
     * @return the parameter holder
     * @throws AlnenixException
     */
    ParameterHolder onParameter(int pParameterIndex) throws AlnenixException;

    /**
     * When you call on parameter(String) on an {@link MethodHolder}, you will get a
     * {@link ParameterHolder} allowing you to test on parameter annotation.
     * 
     * You must make sure debugging is enabled on the compiled class for
     * parameter name to be found using reflection.<br/>
     * If parameter name is not found, an AlnenixException will be raised.<br/>
     * 
     * @param pParameterName
     * @return the parameter holder
     * @throws AlnenixException
     */
    ParameterHolder onParameter(String pParameterName) throws AlnenixException;
}
