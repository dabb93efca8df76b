package org.alnenix;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.alnenix.exception.NoAnnockTypeFoundException;
import org.alnenix.exception.NoSuchAnnockTypeException;
import org.alnenix.holder.FieldHolder;
import org.alnenix.holder.MethodHolder;
import org.alnenix.holder.TypesHolder;
import org.alnenix.matcher.AlnenixMatcher;

/**
 * Root interface returned by {@link Alnenix#annock(Class)} or {@link Alnenix#annock(String[], Class...)}
 */
public interface Annock extends TypesHolder {

    /**
     *
     * @param pRegexp of field to hold
     * @return the field holder on which you'll call other stuff
     * @throws NoSuchAnnockTypeException if the field is not found
     */
    FieldHolder onField(String pRegexp) throws NoSuchAnnockTypeException;

    /**
     * @param pMatcher applied to all {@link Field} to check if they match or not
     * @return the {@link org.alnenix.holder.FieldHolder} on which you'll call other methods
     * @throws NoAnnockTypeFoundException if no field are found
     */
    FieldHolder onFields(AlnenixMatcher<Field> pMatcher) throws NoAnnockTypeFoundException;

    /**
     * @param pMatcher applied to all {@link Field} to check if they match or not
     * @param pMinimumExpectedResult of the check to do
     * @return the {@link org.alnenix.holder.FieldHolder} on which you'll call other methods
     * @throws NoAnnockTypeFoundException if the minimum expected result is not reached
     */
    FieldHolder onFields(AlnenixMatcher<Field> pMatcher, int pMinimumExpectedResult) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pAnnotationClass that must be present on fields to hold
     * @return the field holder on which you'll call other stuff
     * @throws NoAnnockTypeFoundException if no field are found
     */
    FieldHolder onFields(Class<? extends Annotation> pAnnotationClass) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pRegexp of field to hold
     * @return the field holder on which you'll call other stuff
     * @throws NoAnnockTypeFoundException if no field are found
     */
    FieldHolder onFields(String pRegexp) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pRegexp of method to hold
     * @param pArgsType of the method to hold
     * @return the method holder on which you'll call other stuff
     * @throws NoSuchAnnockTypeException if the method is not found
     */
    MethodHolder onMethod(String pRegexp, Class<?>... pArgsType) throws NoSuchAnnockTypeException;

    /**
     *
     * @param pMatcher applied to all {@link Method} to check if they match or not
     * @return the {@link org.alnenix.holder.MethodHolder} on which you'll call other methods
     * @throws NoAnnockTypeFoundException if no method are found
     */
    MethodHolder onMethods(AlnenixMatcher<Method> pMatcher) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pMatcher applied to all {@link Method} to check if they match or not
     * @param pMinimumExpectedResult of the check to do
     * @return the {@link org.alnenix.holder.MethodHolder} on which you'll call other methods
     * @throws NoAnnockTypeFoundException if the minimum expected result is not reached
     */
    MethodHolder onMethods(AlnenixMatcher<Method> pMatcher, int pMinimumExpectedResult) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pAnnotationClass that must be present on methods to hold
     * @return the method holder on which you'll call other stuff
     * @throws NoAnnockTypeFoundException if no method are found
     */
    MethodHolder onMethods(Class<? extends Annotation> pAnnotationClass) throws NoAnnockTypeFoundException;

    /**
     *
     * @param pRegexp of methods to hold
     * @param pArgsType of methods to hold
     * @return the method holder on which you'll call other stuff
     * @throws NoAnnockTypeFoundException if no method are found
     */
    MethodHolder onMethods(String pRegexp, Class<?>... pArgsType) throws NoAnnockTypeFoundException;

}
