package org.alnenix.holder.impl;

import java.lang.annotation.Annotation;
import java.util.List;

import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.MultiAnnotationHolder;
import org.alnenix.holder.TypesHolder;

/**
 * AbsractHolder implements most of the low level machanism
 * common to fields and methods.
 *
 */
public abstract class AbstractHolder implements TypesHolder {

	private final boolean multiple;
	
	protected AbstractHolder(boolean isMultiple) {
		// Set by the subclass at construction, not derived from how many objects are held.
		this.multiple = isMultiple;
	}
	
	/**
	 * Final: a single holder is returned as is, while zero or several are wrapped in
	 * MultiAnnotationHolder.
	 */
	public final <T extends Annotation> AnnotationHolder<T> get(Class<T> pClass) {
	    List<AnnotationHolder<T>> annotations = getAnnotationHolders(pClass);
	    if (annotations.size() == 1) {
	        return annotations.get(0);
	    } else {
	        return new MultiAnnotationHolder<T>(annotations);
	    }
	}
	
	protected abstract <T extends Annotation> List<AnnotationHolder<T>> getAnnotationHolders(Class<T> pClass);
	
	/**
	 * Return true if this holder is returning multiple objects (multiple field
	 * or multiple method). Return false if only one object is returned.
	 * 
	 * @return true if multiple
	 */
	public boolean isMultiple() {
		return multiple;
	}
}
