/*
 * Checks the reflection wrappers against the small Target class. It builds an object through a
 * wrapped constructor, calls a wrapped method, and reads field and package data. It also checks
 * how failures surface as ReflectionException.
 */
package com.evradex.reflect;

import static org.junit.Assert.*;

import org.junit.Test;

public class ClassReflectTest {

    public static class Target {
        public String name;

        public Target(String name) {
            this.name = name;
        }

        public String greet(String who) {
            // Lets the test make the invoked method itself throw.
            if (who == null)
                throw new IllegalStateException("nobody");
            return name + " greets " + who;
        }
    }

    @Test
    public void constructsAndInvokesThroughWrappers() {
        ClassReflect reflect = new ClassReflect(Target.class);
        Object target = reflect.getConstructor(new Class[] {String.class}).newInstance(new Object[] {"Ann"});
        Method greet = reflect.getMethod("greet", new Class[] {String.class});
        assertEquals(String.class, greet.getReturnType());
        assertEquals("Ann greets Bob", greet.invoke(target, new Object[] {"Bob"}));
        assertEquals(Target.class, reflect.getField("name").getDeclaringClass());
        assertEquals("com.evradex.reflect", reflect.getPackageName());

        try {
            greet.invoke(target, new Object[] {null});
            fail();
        } catch (ReflectionException e) {
            // The exception thrown inside the invoked method is wrapped, and getRootCause reaches
            // it through the cause chain.
            assertEquals("nobody", e.getRootCause().getMessage());
        }
        try {
            reflect.getMethod("missing", new Class[0]);
            fail();
        } catch (ReflectionException e) {
            assertTrue(e.getRootCause() instanceof NoSuchMethodException);
        }
        try {
            reflect.getDeclaredField("missing");
            fail();
        } catch (ReflectionException e) {
            // Here getCause already is the NoSuchFieldException, whereas for the missing method
            // only the root cause is asserted.
            assertTrue(e.getCause() instanceof NoSuchFieldException);
        }
    }
}
