package org.alnenix.holder;

import java.lang.annotation.Annotation;

import org.alnenix.checker.AnnotationHolder;

public interface TypesHolder {

	/**
	 * Return the field, method or parameter as
	 * an AnnotationHolder object.
	 * 
	 * @return the object as an AnnotationHolder
	 */
	public <T extends Annotation> AnnotationHolder<T> get(Class<T> pClass);
	
	/**
	 * Allows to know if this object holds reference to multiple objects
	 * 
	 * @return true if this holder holds more then one object
	 */
	public boolean isMultiple();
	
	/**
	 * Describes the held object at the given index.
	 * 
	 * @param pIndex
	 * @return the description
	 */
	public String getDescription(int pIndex);
	
	/**
	 * Number of held objects; valid description indexes run from 0 to size() - 1.
	 */
	public int size();
}
