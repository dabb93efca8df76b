/*
 * Holds methods that ClassHolderImpl selected, reports their annotations, and for a holder built
 * as single gives access to the method and its parameters. A parameter is reached either by
 * position or by name, the latter found through Spring's DefaultParameterNameDiscoverer. Both
 * routes end in a ParameterHolderImpl carrying that parameter's annotations. Whether getMethod and
 * onParameter are allowed depends only on the multiple flag set by the creator, not on how many
 * methods the list holds.
 */
package org.alnenix.holder.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.SimpleAnnotationHolder;
import org.alnenix.exception.AlnenixException;
import org.alnenix.exception.NoSuchAnnockTypeException;
import org.alnenix.holder.MethodHolder;
import org.alnenix.holder.ParameterHolder;
import org.springframework.core.DefaultParameterNameDiscoverer;

public class MethodHolderImpl extends AbstractHolder implements MethodHolder {

    private final List<Method> methods;

    public MethodHolderImpl(List<Method> methods, boolean isMultiple) {
        super(isMultiple);
        this.methods = methods;
    }

    private void checkMethodHolderIsNotMultiple() throws AlnenixException {
        // Guards both onParameter variants: a multiple holder throws here even if it holds only
        // one method.
        if (isMultiple()) {
            throw new AlnenixException("You can't get parameter holder on methodHolder holding more than one method");
        }
    }

    @Override
    protected <T extends Annotation> List<AnnotationHolder<T>> getAnnotationHolders(Class<T> pClass) {
        List<AnnotationHolder<T>> l = new ArrayList<AnnotationHolder<T>>();
        int i = 0;
        for (Method m : methods) {
            // m.getAnnotation is null where the annotation is absent; the holder is still added,
            // so holder i matches method i.
            l.add(new SimpleAnnotationHolder<T>(this, i++, m.getAnnotation(pClass), pClass));
        }
        return l;
    }

    @Override
    public String getDescription(int index) {
        Method method = getMethod(index);
        if (method != null) {
            return "Method " + method.getName() + " of class " + method.getDeclaringClass().getName();
        } else {
            return null;
        }
    }

    @Override
    public Method getMethod() throws AlnenixException {
        if (isMultiple()) {
            throw new AlnenixException("You can't get method on methodHolder holding more than one method");
        }
        // A single holder returns its first method, or null if the list is empty.
        return getMethod(0);
    }

    protected Method getMethod(int index) {
        Method method = null;
        if (index >= 0 && index < getMethods().size()) {
            method = getMethods().get(index);
        }
        return method;
    }

    public List<Method> getMethods() {
        return methods;
    }

    @Override
    public ParameterHolder onParameter(int pParameterIndex) throws AlnenixException {
        checkMethodHolderIsNotMultiple();
        return onParameter(getMethod(), pParameterIndex);
    }

    protected ParameterHolder onParameter(Method method, int pParameterIndex) throws NoSuchAnnockTypeException {
        Annotation[][] paramsAnnotations = method.getParameterAnnotations();
        // Only the upper bound is checked: a two-parameter method rejects index 2, while a
        // negative index passes this test and fails on the array access.
        if (paramsAnnotations.length <= pParameterIndex) {
            throw new NoSuchAnnockTypeException("Method " + method.getName() + " has not enough parameter");
        }
        return new ParameterHolderImpl(method, pParameterIndex, paramsAnnotations[pParameterIndex]);
    }

    @Override
    public ParameterHolder onParameter(String pParameterName) throws AlnenixException {
        checkMethodHolderIsNotMultiple();
        // The discoverer can return null when parameter names are unavailable, for example when
        // they were not compiled into the class.
        DefaultParameterNameDiscoverer discoverer = new DefaultParameterNameDiscoverer();
        String[] params = discoverer.getParameterNames(getMethod());
        if (params != null) {
            int i = 0;
            for (String param : params) {
                // The position of the matching name becomes the parameter index: for m(String a,
                // int b) and the name "b", index 1 is used.
                if (param.equals(pParameterName)) {
                    return onParameter(getMethod(), i);
                }
                i++;
            }
        }
        // Reached both when the names are unavailable and when no name matches; the message covers
        // both cases.
        throw new NoSuchAnnockTypeException("Parameter " + pParameterName
                + " not found. Either it doest not exists or you code is not compiled with debugging activated");
    }

    @Override
    public int size() {
        return methods.size();
    }
}
