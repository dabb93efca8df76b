/*
 * Holds either one class or every class under the base packages that carries any of several
 * annotations, and narrows these classes to fields or methods. Field and method searches pass a
 * matcher for each criterion to MatcherHelper and wrap the results in FieldHolderImpl or
 * MethodHolderImpl. An empty result raises NoAnnockTypeFoundException, while the single-name
 * lookups onField and onMethod raise NoSuchAnnockTypeException instead. The multiple flag handed
 * to each new holder controls whether later calls treat it as one item or many.
 */
package org.alnenix.holder.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.alnenix.Annock;
import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.SimpleAnnotationHolder;
import org.alnenix.exception.AlnenixRuntimeException;
import org.alnenix.exception.NoAnnockTypeFoundException;
import org.alnenix.exception.NoSuchAnnockTypeException;
import org.alnenix.helper.ClassHelper;
import org.alnenix.holder.FieldHolder;
import org.alnenix.holder.MethodHolder;
import org.alnenix.matcher.AlnenixMatcher;
import org.alnenix.matcher.FieldAnnotationMatcher;
import org.alnenix.matcher.FieldNameMatcher;
import org.alnenix.matcher.FieldRegExpMatcher;
import org.alnenix.matcher.MatcherHelper;
import org.alnenix.matcher.MethodAnnotationMatcher;
import org.alnenix.matcher.MethodNameMatcher;
import org.alnenix.matcher.MethodRegExpMatcher;

public class ClassHolderImpl extends AbstractHolder implements Annock {

	/**
	 * Order comes from the constructor: the single class, or the unordered contents of a
	 * deduplicated set. Every index used elsewhere in this class refers to this order.
	 */
	private final List<Class<?>> classes = new ArrayList<Class<?>>();
	
	public ClassHolderImpl(Class<?> pClass) {
		// A single class is not multiple, so get(Class) returns that class's own annotation holder
		// directly.
		super(false);
		classes.add(pClass);
	}

	public ClassHolderImpl(String[] basePackages, Class<? extends Annotation>... annotations) {
		// Flagged multiple even when the scan finds one class or none; with none, every later
		// field or method search throws.
		super(true);
		// A class carrying two of the given annotations is found by both scans; the set keeps one
		// copy.
		Set<Class<?>> classesSet = new HashSet<Class<?>>();
		for (Class<? extends Annotation> annotation : annotations) {
			classesSet.addAll(ClassHelper.getClassesByAnnotation(annotation, basePackages));
		}
		classes.addAll(classesSet);
	}

	public Class<?> get(int index) {
		// Returns null rather than throwing for an index outside 0..size()-1.
		if ( index >= 0 && index < classes.size()) {
			return classes.get(index);			
		} else {
			return null;
		}
	}
	
	@Override
	protected <T extends Annotation> List<AnnotationHolder<T>> getAnnotationHolders(Class<T> pClass) {
	    List<AnnotationHolder<T>> l = new ArrayList<AnnotationHolder<T>>();
	    int i = 0;
	    for (Class<?> cl : classes) {
	        // getAnnotation gives null for a class without the annotation, but a holder is still
	        // added, so holder i matches class i.
	        l.add(new SimpleAnnotationHolder<T>(this, i++, cl.getAnnotation(pClass), pClass));
	    }
		return l;		
	}
	
	@Override
    public String getDescription(int index) {
		// Unlike get(int), an out-of-range index throws from List.get.
		Class<?> clazz = classes.get(index);
		return "Class " + clazz.getName();
	}

	// API methods
	
	public FieldHolder onField(String fieldName) throws NoSuchAnnockTypeException {
		// Searches all classes by exact name and marks the result single. The empty-result
		// exception is converted into a name-specific one, kept as its cause.
		try {
			return onFields(new FieldNameMatcher(fieldName), -1, false);
		} catch (NoAnnockTypeFoundException e) {
			throw new NoSuchAnnockTypeException("No field with name " + fieldName, e);
		}
	}

	public FieldHolder onFields(AlnenixMatcher<Field> pMatcher)
			throws NoAnnockTypeFoundException {
		return onFields(pMatcher, -1);
	}
	
	public FieldHolder onFields(AlnenixMatcher<Field> pMatcher, int index)
			throws NoAnnockTypeFoundException {		
		return onFields(pMatcher, index, true);
	}

	protected FieldHolder onFields(AlnenixMatcher<Field> pMatcher, int index, boolean isMultiple)
			throws NoAnnockTypeFoundException {		
		// Only the upper bound is checked here. -1 selects every class, and other negative values
		// fail in classes.get below.
		if (index >= classes.size() ) {
			throw new AlnenixRuntimeException("Index out of bound");
		}
		
		List<Field> fieldList = new ArrayList<Field>();
		// With two classes and index -1, matches from both are concatenated in class order; index
		// 1 searches only the second class.
		if (index == -1) {
			for (Class<?> clazz : classes) {
				fieldList.addAll(MatcherHelper.buildFieldList(clazz, pMatcher));
			}
		} else {
			fieldList.addAll(MatcherHelper.buildFieldList(classes.get(index), pMatcher));
		}
		
		// An empty result throws here, so a returned FieldHolder always holds at least one field.
		if (fieldList.isEmpty()) {
			throw new NoAnnockTypeFoundException("No fields found matching request");	
		}
		return new FieldHolderImpl(fieldList, isMultiple);
	}
	
	public FieldHolder onFields(Class<? extends Annotation> pAnnotation)
			throws NoAnnockTypeFoundException {
		return onFields(new FieldAnnotationMatcher(pAnnotation));
	}		
	
	public FieldHolder onFields(String regexp) throws NoAnnockTypeFoundException {
		return onFields(new FieldRegExpMatcher(regexp));
	}

    public MethodHolder onMethod(String methodName, Class<?> ... args) throws NoSuchAnnockTypeException {
        
        // A MethodNameMatcher is built for each class because it takes the class along with the
        // name and argument types.
        List<Method> methodList = new ArrayList<Method>();
        for (Class<?> clazz : classes) {
            methodList.addAll(MatcherHelper.buildMethodList(clazz, new MethodNameMatcher(clazz, methodName, args)));
        } 
        if (methodList.isEmpty()) {
            throw new NoSuchAnnockTypeException("No method with name " + methodName);
        }
        // Marked single even if several classes each declare a match, so getMethod() on the result
        // returns the first match.
        return new MethodHolderImpl(methodList, false);        
    }
	
	public MethodHolder onMethods(AlnenixMatcher<Method> pMatcher)
			throws NoAnnockTypeFoundException {
		return onMethods(pMatcher, -1);
	}
	
	public MethodHolder onMethods(AlnenixMatcher<Method> pMatcher, int index)
			throws NoAnnockTypeFoundException {
		// Same bound rule as onFields: -1 means all classes, and only indexes at or above size()
		// are rejected here.
		if (index >= classes.size() ) {
			throw new AlnenixRuntimeException("Index out of bound");
		}
		
		List<Method> methodList = new ArrayList<Method>();
		if (index == -1) {
			for (Class<?> clazz : classes) {
				methodList.addAll(MatcherHelper.buildMethodList(clazz, pMatcher));
			}
		} else {
			methodList.addAll(MatcherHelper.buildMethodList(classes.get(index), pMatcher));
		}

		if (methodList.isEmpty()) {
			throw new NoAnnockTypeFoundException("No methods found matching request");	
		}
		// Always multiple, so getMethod() and onParameter on this result throw even when only one
		// method matched.
		return new MethodHolderImpl(methodList, true);
	}
	
	public MethodHolder onMethods(Class<? extends Annotation> pAnnotation)
			throws NoAnnockTypeFoundException {
		return onMethods(new MethodAnnotationMatcher(pAnnotation));
	}

	public MethodHolder onMethods(String regexp, Class<?>... args)
			throws NoAnnockTypeFoundException {
		return onMethods(new MethodRegExpMatcher(regexp, args));		
	}

	@Override
	public int size() {
		return classes.size();
	}

}
