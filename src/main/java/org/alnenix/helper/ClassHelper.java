/*
 * Finds classes that carry a given annotation by scanning base packages on the classpath with
 * Spring's component scanner, then loading each hit by its class name. A private singleton
 * instance backs the static entry point. Results go through a set, so a class found under several
 * packages appears once, and the returned list has no set order.
 */
package org.alnenix.helper;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.alnenix.exception.AlnenixRuntimeException;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.ClassPathScanningCandidateComponentProvider;
import org.springframework.core.type.filter.AnnotationTypeFilter;

public class ClassHelper {

	private static final ClassHelper INSTANCE = new ClassHelper();

	public static List<Class<?>> getClassesByAnnotation(Class<? extends Annotation> pAnnotation, String... basePackages) {
		return INSTANCE.getClassesByAnnotationInternal(pAnnotation, basePackages);
	}

	private ClassHelper() {
	}
	
	/**
	 * Loads the class by its fully qualified name, as found by the scanner, using Class.forName.
	 */
	protected Class<?> forName(String className) throws ClassNotFoundException {
		return Class.forName(className);
	}

	protected List<Class<?>> getClassesByAnnotationInternal(
			Class<? extends Annotation> pAnnotation, String... basePackages) {
		// The set removes duplicates when base packages overlap: scanning "a" and "a.b" finds
		// every class in a.b twice, but it is kept once.
		Set<Class<?>> classes = new HashSet<Class<?>>();
		// Default filters disabled: only classes carrying the annotation are candidates
		ClassPathScanningCandidateComponentProvider scanner = new ClassPathScanningCandidateComponentProvider(
				false);

		scanner.addIncludeFilter(new AnnotationTypeFilter(pAnnotation));

		// An empty basePackages array skips the loop and yields an empty list.
		for (String basePackage : basePackages) {
			for (BeanDefinition bd : scanner.findCandidateComponents(basePackage)) {
				try {
					classes.add(forName(bd.getBeanClassName()));
				} catch (ClassNotFoundException e) {
					throw new AlnenixRuntimeException("ClassNotFoundException raised, it should not happen as classes list is built by Spring", e);
				}
			}

		}
		// Copying into a list loses any order, so callers must not rely on positions being stable
		// across scans.
		return new ArrayList<Class<?>>(classes);
	}
}
