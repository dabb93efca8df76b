/*
 * Marker holder for one method parameter, returned by MethodHolder.onParameter.
 */
package org.alnenix.holder;

public interface ParameterHolder extends TypesHolder {
}
