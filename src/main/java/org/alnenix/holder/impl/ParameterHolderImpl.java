/*
 * Holds one parameter of one method together with its annotations, and answers each requested
 * annotation type with a single annotation holder. The method and the parameter index serve only
 * to build the description.
 */
package org.alnenix.holder.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.SimpleAnnotationHolder;
import org.alnenix.holder.ParameterHolder;

public class ParameterHolderImpl extends AbstractHolder implements ParameterHolder {

    /**
     * Stored as a set, so duplicates collapse and the iteration order below is unspecified.
     */
    private final Set<Annotation> annotations = new HashSet<Annotation>();
    private final Method method;
    private final int parameterIndex;

    public ParameterHolderImpl(Method method, int parameterIndex, Annotation[] pAnnotations) {
        super(false);
        annotations.addAll(Arrays.asList(pAnnotations));
        this.method = method;
        this.parameterIndex = parameterIndex;
    }

    @Override
    protected <T extends Annotation> List<AnnotationHolder<T>> getAnnotationHolders(Class<T> pClass) {
        Annotation annotation = null;
        for (Annotation a : annotations) {
            // The last matching annotation wins; if none matches, annotation stays null, and
            // pClass.cast passes null through.
            if (a.annotationType().isAssignableFrom(pClass)) {
                annotation = a;
            }
        }
        List<AnnotationHolder<T>> l = new ArrayList<AnnotationHolder<T>>();
        // Always exactly one holder, at index 0, so get(Class) never builds a
        // MultiAnnotationHolder here.
        l.add(new SimpleAnnotationHolder<T>(this, 0, pClass.cast(annotation), pClass));
        return l;
    }

    @Override
    public String getDescription(int index) {
        // For parameter 1 of m(String, int) in class a.B this gives "Argument with index 1 of
        // method m, arguments : java.lang.String, int of class a.B"; the index argument is
        // ignored.
        StringBuilder sb = new StringBuilder("Argument with index ");
        sb.append(parameterIndex);
        sb.append(" of method ");
        sb.append(method.getName());
        sb.append(", arguments : ");
        String separator = "";
        for (Class<?> c : method.getParameterTypes()) {
            sb.append(separator).append(c.getName());
            separator = ", ";
        }
        sb.append(" of class ");
        sb.append(method.getDeclaringClass().getName());
        return sb.toString();
    }

    @Override
    public int size() {
        // A fixed 1, matching the single holder built by getAnnotationHolders.
        return 1;
    }

}
