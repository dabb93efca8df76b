/*
 * Runs a fixed sequence of checks on Customer and prints a line after each one. A failed verify
 * throws AssertionError, which ends main unless it is caught.
 */
package org.alnenix.example;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.alnenix.Alnenix;
import org.alnenix.checker.VerificationMode;

/**
 * Walks the Alnenix chain on a small annotated class: run it with
 * {@code mvn -B -q test-compile exec:java}.
 */
public class AlnenixExample {

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Entity {
        String value();
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Checked {
    }

    @Entity("customer")
    public static class Customer {

        @Checked
        private String name;

        @Checked
        public void rename(@Checked String newName, int times) {
            name = newName;
        }
    }

    public static void main(String[] args) throws Exception {
        // The first verify checks that @Entity is present and returns an object on which the value
        // attribute is then compared with customer.
        Alnenix.annock(Customer.class).get(Entity.class).verify().verify("value", "customer");
        System.out.println("passed: Customer carries @Entity(\"customer\")");

        Alnenix.annock(Customer.class).onField("name").get(Checked.class).verify();
        System.out.println("passed: field name carries @Checked");

        Alnenix.annock(Customer.class).onMethod("rename").get(Checked.class).verify();
        System.out.println("passed: method rename carries @Checked");

        // Parameters are found by name here. times has no annotation, so FAILURE mode is what
        // makes its check pass.
        Alnenix.annock(Customer.class).onMethod("rename").onParameter("newName").get(Checked.class).verify();
        Alnenix.annock(Customer.class).onMethod("rename").onParameter("times").get(Checked.class)
                .verify(VerificationMode.FAILURE);
        System.out.println("passed: parameter newName carries @Checked, parameter times does not");

        // Customer carries @Entity but not @Checked, so this check fails on purpose. Catching the
        // AssertionError lets main print its message and finish.
        try {
            Alnenix.annock(Customer.class).get(Checked.class).verify();
        } catch (AssertionError e) {
            System.out.println("failed as expected: " + e.getMessage());
        }
    }
}
