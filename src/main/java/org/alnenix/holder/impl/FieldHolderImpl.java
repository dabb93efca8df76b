/*
 * Holds the fields that ClassHolderImpl selected and reports, per field, whether it carries a
 * requested annotation. The list is stored as given, and its positions are the indexes used by the
 * annotation holders and by getDescription.
 */
package org.alnenix.holder.impl;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.SimpleAnnotationHolder;
import org.alnenix.holder.FieldHolder;

public class FieldHolderImpl extends AbstractHolder implements FieldHolder {

	private final List<Field> fields;
	
	public FieldHolderImpl(List<Field> fields, boolean isMultiple) {
		super(isMultiple);
		this.fields = fields;
	}
	
	@Override
	protected <T extends Annotation> List<AnnotationHolder<T>> getAnnotationHolders(Class<T> pClass) {
	    List<AnnotationHolder<T>> l = new ArrayList<AnnotationHolder<T>>();
	    int i = 0;
	    for (Field f : fields) {
	        // f.getAnnotation is null for a field without the annotation; the holder is still
	        // added so indexes stay aligned with fields.
	        l.add(new SimpleAnnotationHolder<T>(this, i++, f.getAnnotation(pClass), pClass));
	    }
		return l;		
	}
	
	@Override
    public String getDescription(int index) {
	    Field field = getField(index);
	    if (field != null) {
	        return "Field " + field.getName() + " of class " + field.getDeclaringClass().getName();
	    } else {
	        return null;
	    }
	}

	protected Field getField(int index) {
		Field field = null;
		// An index outside the list leaves field null, and getDescription then returns null.
		if (index >= 0 && index < getFields().size()) {
			field = getFields().get(index);			
		}
		return field;
	}
	
	public List<Field> getFields() {
		return fields;
	}

	@Override
	public int size() {
		return fields.size();
	}
}
