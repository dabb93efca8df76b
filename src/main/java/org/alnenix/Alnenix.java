package org.alnenix;

import java.lang.annotation.Annotation;

import org.alnenix.exception.AlnenixRuntimeException;

/**
 * Root class of Alnenix
 * by static methods of this class you'll create {@link org.alnenix.Annock} and
 * continue the chain by exploring fields methods of your class
 */
public final class Alnenix {

    /**
     * Singleton approach for the core
     */
    private final static AlnenixCore CORE = new AlnenixCore();

    /**
     *
     * @param pClass the class you want check
     * @return then {@link Annock} that will continue the chain
     */
    public static Annock annock(Class<?> pClass) {
        // All calls share the one core, which keeps no state, so separate chains never affect each
        // other.
        return CORE.annock(pClass);
    }

    /**
     *
     * @param pPackages base packages to scan
     * @param pAnnotationTypes annotation types to look for
     * @return the future {@link org.alnenix.Annock} instance for the chain
     */
    public static Annock annock(String[] pPackages,
                                Class<? extends Annotation>... pAnnotationTypes) {
        return CORE.annock(pPackages, pAnnotationTypes);
    }

    /**
     * Forbid instantiation of this class
     */
    private Alnenix() {
        // Throwing here rather than keeping an empty private constructor means even reflective
        // instantiation fails, so the static methods are the only entry points.
        throw new AlnenixRuntimeException("SHOULD NOT BE USED");
    }
}
