package org.alnenix;

import java.lang.annotation.Annotation;

import org.alnenix.holder.impl.ClassHolderImpl;

/**
 * Core of the entire lib will do nothing else than creating {@link Annock} instances
 * The Alnenix class is using this class (it keeps only entry point), it's why this class
 * is stand alone
 */
public class AlnenixCore {

    /**
     * Restricts instantiation to this package and subclasses
     */
    protected AlnenixCore(){
    }

    /**
     *
     * @param pClass the class you want check
     * @return then {@link Annock} instance that will continue the chain
     */
    public Annock annock(Class<?> pClass) {
        // Each call builds a fresh holder, so two chains started on the same class never share
        // state.
        return new ClassHolderImpl(pClass);
    }

    /**
     *
     * @param pPackages base packages to scan
     * @param pAnnotationTypes annotation types to look for
     * @return the future {@link Annock} instance for the chain
     */
    public Annock annock(String[] pPackages,
                                Class<? extends Annotation>... pAnnotationTypes) {
        // Package scanning is left entirely to the holder; this class keeps no fields and caches
        // nothing between calls.
        return new ClassHolderImpl(pPackages, pAnnotationTypes);
    }
}
