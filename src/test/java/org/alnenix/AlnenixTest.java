/*
 * Exercises the Alnenix fluent chain end to end. Alnenix.annock wraps one class or a scanned
 * package, and onField, onFields, onMethod, onMethods or onParameter narrow it to members. get
 * then picks an annotation, and verify checks that annotation's presence or a property value.
 * Sample and Base are the reflected fixtures, and the scan tests reach the classes in
 * ScanFixtures. RecordingHandler replaces the default outcome of a verify, which the other tests
 * expect to be an AssertionError. Each test starts its own chain, so no test relies on another's
 * state or order.
 */
package org.alnenix;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.lang.annotation.Annotation;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import org.alnenix.checker.AnnotationHolder;
import org.alnenix.checker.VerificationMode;
import org.alnenix.checker.VerificationResultHandler;
import org.alnenix.exception.AlnenixException;
import org.alnenix.exception.AlnenixRuntimeException;
import org.alnenix.exception.InvalidVerificationModeException;
import org.alnenix.exception.InvalidVerificationResultHandlerException;
import org.alnenix.exception.NoAnnockTypeFoundException;
import org.alnenix.exception.NoSuchAnnockTypeException;
import org.alnenix.exception.NoSuchAnnotationException;
import org.alnenix.holder.FieldHolder;
import org.alnenix.holder.MethodHolder;
import org.alnenix.holder.TypesHolder;
import org.alnenix.scan.ScanFixtures.Alpha;
import org.alnenix.scan.ScanFixtures.Beta;
import org.junit.Test;

public class AlnenixTest {

    /**
     * Runtime retention is required: without it, reflection would not see the annotation and every
     * presence check would report it absent.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Marker {
    }

    /**
     * Every attribute has a default, so a fixture can set just one, as Base sets only names.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Tagged {
        String value() default "";

        String[] names() default {};

        int[] numbers() default {};
    }

    @Tagged(names = "base")
    public static class Base {
        @Tagged("inherited")
        protected String parentField;
    }

    /**
     * Sample mixes annotated and plain members of each kind: a static marked field, an overloaded
     * load, a String getter and a protected marked method. This lets each selector test show what
     * it includes and what it leaves out.
     */
    @Marker
    @Tagged(value = "sample", names = {"a", "b"}, numbers = {1, 2})
    public static class Sample extends Base {
        @Marker
        private static String CONSTANT;
        @Marker
        @Tagged("id")
        private String id;
        @Tagged("label")
        private String label;
        private String plain;

        @Marker
        public void save(@Marker String target, int count) {
        }

        public void load() {
        }

        @Tagged("one")
        public void load(String key) {
        }

        public String getLabel() {
            return label;
        }

        @Marker
        protected void hidden() {
        }
    }

    /**
     * JUnit 4 creates a new instance of the test class for each test method, so this wrapper is
     * rebuilt for every test rather than shared.
     */
    private final Annock sample = Alnenix.annock(Sample.class);

    /**
     * Reads each member description by index, so assertions can compare readable strings such as
     * "Field id of class" followed by the class name.
     */
    private static List<String> descriptions(TypesHolder holder) {
        List<String> descriptions = new ArrayList<String>();
        for (int i = 0; i < holder.size(); i++) {
            descriptions.add(holder.getDescription(i));
        }
        return descriptions;
    }

    /**
     * Scans org.alnenix.scan for classes that themselves carry Marker or Tagged. Scan order is not
     * relied on, so callers compare without order or look indices up.
     */
    private static Annock scan() {
        return Alnenix.annock(new String[]{"org.alnenix.scan"}, Marker.class, Tagged.class);
    }

    @Test
    public void verifiesTheAnnotationsOfAClassAndTheirValues() throws Exception {
        // Sample is marked, so the default mode passes. Base lacks @Marker, so FAILURE mode passes
        // for it.
        sample.get(Marker.class).verify();
        Alnenix.annock(Base.class).get(Marker.class).verify(VerificationMode.FAILURE);
        // Array properties are compared with arrays of the same element type, here String[] and
        // int[]. Each verify returns an object that accepts the next check.
        sample.get(Tagged.class).verify("value", "sample").verify("names", new String[]{"a", "b"})
                .verify("numbers", new int[]{1, 2});
        // A single String is expected to match the one-element names array {"base"}.
        Alnenix.annock(Base.class).get(Tagged.class).verify("names", "base");
    }

    @Test
    public void scansAPackageForTheAnnotatedClasses() throws Exception {
        Annock scan = scan();
        // Gamma is absent because its only annotation sits on a field, not on the class.
        assertThat(descriptions(scan)).containsExactlyInAnyOrder("Class " + Alpha.class.getName(),
                "Class " + Beta.class.getName());
        scan.get(Marker.class).verify();
        // Alpha has no class-level @Tagged, so the check over the whole scan fails and the message
        // names Alpha.
        assertThatThrownBy(() -> scan.get(Tagged.class).verify())
                .isInstanceOf(AssertionError.class).hasMessageContaining("Class " + Alpha.class.getName());

        // On a multi-class scan, onField collects the id field from every scanned class, not just
        // the first.
        FieldHolder ids = scan.onField("id");
        assertThat(descriptions(ids)).containsExactlyInAnyOrder("Field id of class " + Alpha.class.getName(),
                "Field id of class " + Beta.class.getName());
        ids.get(Tagged.class).verify();
    }

    @Test
    public void findsOneFieldByName() throws Exception {
        sample.onField("id").get(Tagged.class).verify("value", "id");
        sample.onField("parentField").get(Tagged.class).verify("value", "inherited");
    }

    @Test
    public void selectsFieldsByAnnotationRegexpAndMatcher() throws Exception {
        FieldHolder marked = sample.onFields(Marker.class);
        // The static CONSTANT also carries @Marker, yet the expected list holds only id.
        assertThat(descriptions(marked)).containsExactly("Field id of class " + Sample.class.getName());

        FieldHolder byRegexp = sample.onFields("^(id|label)$");
        assertThat(byRegexp.size()).isEqualTo(2);
        byRegexp.get(Tagged.class).verify();

        // CONSTANT and id carry @Marker, and label and parentField carry @Tagged, so plain is the
        // only field with no annotations.
        FieldHolder unannotated = sample.onFields(field -> field.getAnnotations().length == 0);
        assertThat(descriptions(unannotated)).containsExactly("Field plain of class " + Sample.class.getName());

        Annock scan = scan();
        // The index is looked up because scan order is not fixed. Passing it limits the matcher to
        // Alpha's fields, which keeps Beta's id out.
        int alphaIndex = descriptions(scan).indexOf("Class " + Alpha.class.getName());
        FieldHolder alphaIds = scan.onFields(field -> field.getName().equals("id"), alphaIndex);
        assertThat(descriptions(alphaIds)).containsExactly("Field id of class " + Alpha.class.getName());
    }

    @Test
    public void findsOneMethodByNameAndArgumentTypes() throws Exception {
        // With no argument types given, the one save overload is found. For load, leaving the
        // types out picks the parameterless overload rather than load(String).
        assertThat(sample.onMethod("save").getMethod())
                .isEqualTo(Sample.class.getMethod("save", String.class, int.class));
        MethodHolder loadKey = sample.onMethod("load", String.class);
        assertThat(loadKey.getMethod()).isEqualTo(Sample.class.getMethod("load", String.class));
        loadKey.get(Tagged.class).verify("value", "one");
        assertThat(sample.onMethod("load").getMethod()).isEqualTo(Sample.class.getMethod("load"));
    }

    @Test
    public void selectsPublicMethodsByAnnotationRegexpAndMatcher() throws Exception {
        // hidden also carries @Marker but is protected, and only public methods are expected here.
        assertThat(descriptions(sample.onMethods(Marker.class)))
                .containsExactly("Method save of class " + Sample.class.getName());

        assertThat(sample.onMethods("^load$").size()).isEqualTo(2);
        MethodHolder loadKey = sample.onMethods("^load$", String.class);
        assertThat(loadKey.size()).isEqualTo(1);
        loadKey.get(Tagged.class).verify("value", "one");
        // A null argument type is expected to select the parameterless load. FAILURE mode passes
        // because that overload has no @Tagged.
        MethodHolder loadNothing = sample.onMethods("^load$", (Class<?>) null);
        assertThat(loadNothing.size()).isEqualTo(1);
        loadNothing.get(Tagged.class).verify(VerificationMode.FAILURE);

        // The declaring-class test keeps out String-returning methods inherited from Object, such
        // as toString, leaving only getLabel.
        assertThat(descriptions(sample.onMethods(method -> method.getReturnType() == String.class
                && method.getDeclaringClass() == Sample.class)))
                .containsExactly("Method getLabel of class " + Sample.class.getName());

        // hidden is not among the public methods searched, so nothing matches and an exception is
        // thrown instead of an empty holder being returned.
        assertThatThrownBy(() -> sample.onMethods("hidden")).isInstanceOf(NoAnnockTypeFoundException.class);
    }

    @Test
    public void checksParametersByIndexAndByName() throws Exception {
        MethodHolder save = sample.onMethod("save");
        // Parameter 0 is target, which is marked. count has no annotation, so FAILURE mode passes
        // for it.
        save.onParameter(0).get(Marker.class).verify();
        save.onParameter("count").get(Marker.class).verify(VerificationMode.FAILURE);
    }

    /**
     * Stands in for the default handler: it counts failures and returns fixed answers. The tests
     * expect a true answer to absorb the outcome, and a false answer to lead to an AssertionError.
     */
    private static class RecordingHandler implements VerificationResultHandler {
        private final boolean failureAnswer;
        private final boolean successAnswer;
        private int failures;

        RecordingHandler(boolean failureAnswer, boolean successAnswer) {
            this.failureAnswer = failureAnswer;
            this.successAnswer = successAnswer;
        }

        @Override
        public <T extends Annotation> boolean onFailure(AnnotationHolder<T> pHolder) {
            failures++;
            return failureAnswer;
        }

        @Override
        public <T extends Annotation> boolean onSuccess(AnnotationHolder<T> pHolder) {
            return successAnswer;
        }
    }

    @Test
    public void letsAResultHandlerDecideWhatAFailureOrSuccessDoes() throws Exception {
        RecordingHandler absorbing = new RecordingHandler(true, true);
        // Both checks fail (Base lacks @Marker, and value is sample, not other), yet nothing is
        // thrown. Each failure reaches onFailure once, giving the count of 2.
        Alnenix.annock(Base.class).get(Marker.class).verify(absorbing);
        sample.get(Tagged.class).verify("value", "other", absorbing);
        assertThat(absorbing.failures).isEqualTo(2);

        // Here the presence check succeeds, and a false answer from onSuccess turns that success
        // into an AssertionError whose message mentions onSuccess.
        assertThatThrownBy(() -> sample.get(Marker.class).verify(new RecordingHandler(false, false)))
                .isInstanceOf(AssertionError.class).hasMessageContaining("onSuccess");
    }

    @Test
    public void failedPresenceChecksNameTheMember() throws Exception {
        MethodHolder save = sample.onMethod("save");
        // Each message states the mode, "must be present" or "must NOT be present", followed by
        // the description of the class, field, method or argument checked.
        assertThatThrownBy(() -> Alnenix.annock(Base.class).get(Marker.class).verify())
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("must be present for Class " + Base.class.getName());
        assertThatThrownBy(() -> sample.onField("label").get(Marker.class).verify())
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("Field label of class " + Sample.class.getName());
        assertThatThrownBy(() -> sample.onMethod("load", String.class).get(Marker.class).verify())
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("Method load of class " + Sample.class.getName());
        assertThatThrownBy(() -> save.onParameter(1).get(Marker.class).verify())
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("Argument with index 1 of method save");
        assertThatThrownBy(() -> save.onParameter(0).get(Marker.class).verify(VerificationMode.FAILURE))
                .isInstanceOf(AssertionError.class)
                .hasMessageContaining("must NOT be present for Argument with index 0 of method save");
    }

    @Test
    public void propertyChecksFailOnTheWrongValue() throws Exception {
        AnnotationHolder<Tagged> tagged = sample.get(Tagged.class);
        assertThatThrownBy(() -> tagged.verify("value", "other")).isInstanceOf(AssertionError.class);
        // names holds two entries, so the single value "a" fails. Compare Base, whose one-element
        // array matched a single String.
        assertThatThrownBy(() -> tagged.verify("names", "a")).isInstanceOf(AssertionError.class);
        // FAILURE mode inverts a property check: it fails when the values are equal and passes
        // when they differ.
        assertThatThrownBy(() -> tagged.verify("value", "sample", VerificationMode.FAILURE))
                .isInstanceOf(AssertionError.class);
        tagged.verify("value", "other", VerificationMode.FAILURE);
        assertThatThrownBy(() -> tagged.verify("names", new String[]{"a", "b"}, VerificationMode.FAILURE))
                .isInstanceOf(AssertionError.class);
        // Arrays are compared by position, so the reversed {b, a} and {2, 1} count as different
        // and pass in FAILURE mode.
        tagged.verify("names", new String[]{"b", "a"}, VerificationMode.FAILURE);
        assertThatThrownBy(() -> tagged.verify("numbers", new int[]{1, 2}, VerificationMode.FAILURE))
                .isInstanceOf(AssertionError.class);
        tagged.verify("numbers", new int[]{2, 1}, VerificationMode.FAILURE);

        RecordingHandler absorbing = new RecordingHandler(true, true);
        // valeu is not an attribute of Tagged, and the handler receives it as a failure in both
        // modes. FAILURE mode therefore does not turn an unknown name into a pass, and with no
        // handler an AssertionError follows.
        tagged.verify("valeu", "sample", absorbing);
        tagged.verify("valeu", "sample", VerificationMode.FAILURE, absorbing);
        assertThat(absorbing.failures).isEqualTo(2);
        assertThatThrownBy(() -> tagged.verify("valeu", "sample")).isInstanceOf(AssertionError.class);
    }

    @Test
    public void missingMembersAndAnnotationsRaiseTheirExceptions() throws Exception {
        MethodHolder save = sample.onMethod("save");
        // Single-member lookups throw NoSuchAnnockTypeException for an unknown name, or for an
        // index past the last parameter; save has indices 0 and 1 only.
        assertThatThrownBy(() -> sample.onField("missing")).isInstanceOf(NoSuchAnnockTypeException.class);
        assertThatThrownBy(() -> sample.onMethod("missing")).isInstanceOf(NoSuchAnnockTypeException.class);
        assertThatThrownBy(() -> save.onParameter("missing")).isInstanceOf(NoSuchAnnockTypeException.class);
        assertThatThrownBy(() -> save.onParameter(2)).isInstanceOf(NoSuchAnnockTypeException.class);

        // Selectors that match nothing throw NoAnnockTypeFoundException rather than returning an
        // empty holder.
        assertThatThrownBy(() -> sample.onFields(field -> false)).isInstanceOf(NoAnnockTypeFoundException.class);
        assertThatThrownBy(() -> sample.onMethods(method -> false)).isInstanceOf(NoAnnockTypeFoundException.class);

        // Reading a property of an annotation that is absent raises NoSuchAnnotationException, not
        // an AssertionError.
        assertThatThrownBy(() -> Alnenix.annock(Base.class).get(Marker.class).verify("value", "x"))
                .isInstanceOf(NoSuchAnnotationException.class);
    }

    @Test
    public void invalidArgumentsRaiseTheirExceptions() throws Exception {
        AnnotationHolder<Tagged> tagged = sample.get(Tagged.class);
        assertThatThrownBy(() -> tagged.verify((VerificationMode) null))
                .isInstanceOf(InvalidVerificationModeException.class);
        assertThatThrownBy(() -> tagged.verify("value", "sample", (VerificationMode) null))
                .isInstanceOf(InvalidVerificationModeException.class);
        assertThatThrownBy(() -> tagged.verify((VerificationResultHandler) null))
                .isInstanceOf(InvalidVerificationResultHandlerException.class);

        // The holder from onMethods holds only save, yet getMethod and onParameter are still
        // expected to throw on it.
        MethodHolder marked = sample.onMethods(Marker.class);
        assertThatThrownBy(marked::getMethod).isInstanceOf(AlnenixException.class);
        assertThatThrownBy(() -> marked.onParameter(0)).isInstanceOf(AlnenixException.class);
        assertThatThrownBy(() -> marked.onParameter("target")).isInstanceOf(AlnenixException.class);

        // sample wraps a single class, so index 1 is past its only type and is rejected.
        assertThatThrownBy(() -> sample.onFields(field -> true, 1)).isInstanceOf(AlnenixRuntimeException.class);
        assertThatThrownBy(() -> sample.onMethods(method -> true, 1)).isInstanceOf(AlnenixRuntimeException.class);
    }
}
