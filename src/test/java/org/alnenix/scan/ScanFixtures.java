/*
 * Gamma's only annotation sits on a field, so a scan that selects classes by their own annotations
 * leaves it out. Alpha lacks a class-level @Tagged, which makes a check over the whole scan fail.
 */
package org.alnenix.scan;

import org.alnenix.AlnenixTest.Marker;
import org.alnenix.AlnenixTest.Tagged;

/**
 * The package scanned by AlnenixTest: two annotated classes and one that carries neither annotation.
 */
public class ScanFixtures {

    @Marker
    public static class Alpha {
        @Tagged("alpha")
        private String id;
    }

    @Marker
    @Tagged("beta")
    public static class Beta {
        @Tagged("beta")
        private String id;
    }

    public static class Gamma {
        @Tagged("gamma")
        private String id;
    }
}
