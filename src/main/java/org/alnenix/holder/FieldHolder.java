package org.alnenix.holder;

/**
 * This object is returned when you call one of the onFields() method on the {@link Annock} interface
 * 
 */
public interface FieldHolder extends TypesHolder {
}
