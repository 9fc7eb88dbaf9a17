/*
 * Wraps a java.lang.Class and answers reflection queries by delegating to it. Each platform
 * Method, Field and Constructor it returns is converted into this package's wrapper of the same
 * name. Lookups of a single member turn NoSuchMethodException or NoSuchFieldException into the
 * unchecked ReflectionException, so callers need no throws clauses. Queries about nested classes,
 * interfaces, names and modifiers return the platform values unchanged.
 */
package com.evradex.reflect;

public class ClassReflect {
	
	public ClassReflect(Class clazz) {
		this.clazz = clazz;
	}
	
	/**
	 * The class that every query is answered from; it is set once, in the constructor.
	 */
	private Class clazz;
	
	/**
	 * Builds a wrapper array the same length as the input, index for index; an empty input gives
	 * an empty array.
	 */
	private static Constructor[] toNeoMADConstructors(java.lang.reflect.Constructor[] jConstructors) {
		int size = jConstructors.length;
		Constructor[] constructors = new Constructor[size];
		
		for(int i = 0; i < size; i++) {
			constructors[i] = toNeoMADConstructor(jConstructors[i]);
		}
		
		return constructors;
	}
	
	private static Constructor toNeoMADConstructor(java.lang.reflect.Constructor jConstructor) {
		return new Constructor(jConstructor);
	}
	
	private static Method[] toNeoMADMethods(java.lang.reflect.Method[] jMethods) {
		int size = jMethods.length;
		Method[] methods = new Method[size];
		
		for(int i = 0; i < size; i++) {
			methods[i] = toNeoMADMethod(jMethods[i]);
		}
		
		return methods;
	}
	
	private static Field[] toNeoMADFields(java.lang.reflect.Field[] jFields) {
		int size = jFields.length;
		Field[] fields = new Field[size];
		
		for(int i = 0; i < size; i++) {
			fields[i] = toNeoMADField(jFields[i]);
		}
		
		return fields;
	}
	
	private static Method toNeoMADMethod(java.lang.reflect.Method jMethod) {
		return new Method(jMethod);
	}
	
	private static Field toNeoMADField(java.lang.reflect.Field jField) {
		return new Field(jField);
	}
	
	/**
	 * Declared methods are this class's own methods of any access, without inherited ones;
	 * getMethods below gives public ones, inherited ones included.
	 */
	public Method[] getDeclaredMethods() {
		return toNeoMADMethods(clazz.getDeclaredMethods());
	}
	
	public Method[] getMethods() {
		return toNeoMADMethods(clazz.getMethods());
	}
	
	/**
	 * Matching is by name and exact parameter types; a miss throws ReflectionException wrapping
	 * NoSuchMethodException.
	 */
	public Method getMethod(String name, Class[] paramenterTypes) {
		try {
			return toNeoMADMethod(clazz.getMethod(name, paramenterTypes));
		} catch (NoSuchMethodException e) {
			throw new ReflectionException(e);
		}
	}
	
	public Method getDeclaredMethod(String name, Class[] paramenterTypes) {
		try {
			return toNeoMADMethod(clazz.getDeclaredMethod(name, paramenterTypes));
		} catch (NoSuchMethodException e) {
			throw new ReflectionException(e);
		}
	}
	
	public Field getDeclaredField(String name) {
		try {
			return toNeoMADField(clazz.getDeclaredField(name));
		} catch (NoSuchFieldException e) {
			throw new ReflectionException(e);
		}
	}
	
	public Field getField(String name) {
		try {
			return toNeoMADField(clazz.getField(name));
		} catch (NoSuchFieldException e) {
			throw new ReflectionException(e);
		}
	}
	
	public Class[] getClasses() {
		return clazz.getClasses();
	}
	
	public Class[] getInterfaces() {
		return clazz.getInterfaces();
	}
	
	public Class[] getDeclaredClasses() {
		return clazz.getDeclaredClasses();
	}
	
	public String getName() {
		return clazz.getName();
	}
	
	public String getCanonicalName() {
		return clazz.getCanonicalName();
	}
	
	public String getPackageName() {
		return clazz.getPackage().getName();
	}
	
	public Constructor[] getDeclaredConstructors() {
		return toNeoMADConstructors(clazz.getDeclaredConstructors());
	}
	
	public Constructor[] getConstructors() {
		return toNeoMADConstructors(clazz.getConstructors());
	}
	
	/**
	 * Finds only a public constructor with exactly these parameter types; a miss throws
	 * ReflectionException.
	 */
	public Constructor getConstructor(Class[] parameterTypes) {
		try {
			return toNeoMADConstructor(clazz.getConstructor(parameterTypes));
		} catch (NoSuchMethodException e) {
			throw new ReflectionException(e);
		}
	}
	
	/**
	 * Returns the raw modifier bit set, decodable with java.lang.reflect.Modifier.
	 */
	public int getModifiers() {
		return clazz.getModifiers();
	}
	
	public Field[] getFields() {
		return toNeoMADFields(clazz.getFields());
	}
	
	public Field[] getDeclaredFields() {
		return toNeoMADFields(clazz.getDeclaredFields());
	}
}
