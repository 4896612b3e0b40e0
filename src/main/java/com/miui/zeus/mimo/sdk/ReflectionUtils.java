/*
 * Static helpers that read, write and invoke fields and methods by name through java.lang.reflect.
 * Each method first hands its arguments to PatchProxy.proxy; when the result reports isSupported,
 * that result is returned instead of running the body. The lookups differ in where they search.
 * The getDeclared-based helpers search only the runtime class or a given class, at any access
 * level. The getMethod and getField helpers find public members, inherited ones included.
 * findField and findFieldInHierarchy walk up the superclasses. Most helpers call
 * setAccessible(true) before use, and failed lookups propagate as reflection exceptions, except
 * where a helper returns null instead.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import mimo_1011.text.codec.StringDecoder;

public class ReflectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> T invokeMethodTyped(Object obj, Class<T> cls, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        // The argument and Class arrays mirror this method's parameters in order. When the proxy
        // reports isSupported, its result is returned in place of the reflective lookup below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, cls, methodName, argTypes, args}, null, changeQuickRedirect, true, 2607, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // getDeclaredMethod searches only the runtime class of obj, so a method declared only in a
        // superclass throws NoSuchMethodException. argTypes must match the declared parameter
        // types exactly, for example int.class and not Integer.class.
        Method method = obj.getClass().getDeclaredMethod(methodName, argTypes);
        method.setAccessible(true);
        // The cast to T is unchecked, so a return value of the wrong type surfaces as a
        // ClassCastException where the caller assigns it. Exceptions thrown by the target method
        // arrive wrapped in InvocationTargetException.
        return (T) method.invoke(obj, args);
    }

    public static <T> T invokePublicMethodTyped(Object obj, Class<T> cls, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, cls, methodName, argTypes, args}, null, changeQuickRedirect, true, 2608, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // getMethod finds public methods, including inherited ones, but never non-public ones.
        Method method = obj.getClass().getMethod(methodName, argTypes);
        method.setAccessible(true);
        return (T) method.invoke(obj, args);
    }

    /**
     * Looks up a public field, declared or inherited, on the runtime class of object and returns
     * its value. Primitive values come back boxed.
     */
    public static Object getPublicFieldValue(Object object, String fieldName) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, fieldName}, null, changeQuickRedirect, true, 2619, new Class[]{Object.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Class<?> cls = object.getClass();
        Field f = cls.getField(fieldName);
        f.setAccessible(true);
        return f.get(object);
    }

    public static Object getInheritedFieldValue(Object object, String fieldName) throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, fieldName}, null, changeQuickRedirect, true, 2622, new Class[]{Object.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Unlike getPublicFieldValue, this searches superclasses at every access level, starting
        // from the runtime class.
        Field field = findFieldInHierarchy(object.getClass(), fieldName);
        // A missing field yields null rather than an exception, so a caller cannot tell it apart
        // from a field whose value is null.
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        return field.get(object);
    }

    /**
     * Untyped counterpart of invokeMethodTyped: it uses the same own-class lookup and returns the
     * result as Object. Method.invoke ignores the target for static methods, so those work too.
     */
    public static Object invokeDeclaredMethod(Object object, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, methodName, argTypes, args}, null, changeQuickRedirect, true, 2609, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Method method = object.getClass().getDeclaredMethod(methodName, argTypes);
        method.setAccessible(true);
        return method.invoke(object, args);
    }

    public static Object invokePublicMethod(Object object, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, methodName, argTypes, args}, null, changeQuickRedirect, true, 2610, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // There is no setAccessible call here because getMethod returns only public methods. A
        // public method of a non-public class can still throw IllegalAccessException.
        return object.getClass().getMethod(methodName, argTypes).invoke(object, args);
    }

    public static Object invokeDeclaredMethodOn(Object object, String methodName, Class<?> searchExactClass, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, methodName, searchExactClass, argTypes, args}, null, changeQuickRedirect, true, 2611, new Class[]{Object.class, String.class, Class.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // Searching searchExactClass instead of object's class reaches private methods declared in
        // a superclass. object must be an instance of that class, or invoke throws
        // IllegalArgumentException.
        Method declaredMethod = searchExactClass.getDeclaredMethod(methodName, argTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(object, args);
    }

    public static Object getDeclaredFieldValue(Object object, String fieldName) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, fieldName}, null, changeQuickRedirect, true, 2618, new Class[]{Object.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Class<?> cls = object.getClass();
        // Only the runtime class is searched, so a field inherited from a superclass throws
        // NoSuchFieldException. getFieldValueFrom or getInheritedFieldValue reach those fields.
        Field f = cls.getDeclaredField(fieldName);
        f.setAccessible(true);
        return f.get(object);
    }

    public static <T> T invokeStaticMethodTyped(Class<?> searchExactClass, Class<T> cls, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchExactClass, cls, methodName, argTypes, args}, null, changeQuickRedirect, true, 2612, new Class[]{Class.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        Method method = searchExactClass.getDeclaredMethod(methodName, argTypes);
        method.setAccessible(true);
        // Invoking with a null target works only for static methods; for an instance method,
        // invoke throws NullPointerException.
        return (T) method.invoke(null, args);
    }

    public static Object getStaticFieldValue(Class<?> clazz, String fieldName) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, fieldName}, null, changeQuickRedirect, true, 2625, new Class[]{Class.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Field f = clazz.getDeclaredField(fieldName);
        f.setAccessible(true);
        // Passing null to get reads a static field; if fieldName names an instance field, get
        // throws NullPointerException.
        return f.get(null);
    }

    /**
     * Same lookup and call as invokeStaticMethodTyped, minus the cast to T.
     */
    public static Object invokeStaticDeclaredMethod(Class<?> clazz, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, methodName, argTypes, args}, null, changeQuickRedirect, true, 2613, new Class[]{Class.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Method declaredMethodOfClass = clazz.getDeclaredMethod(methodName, argTypes);
        declaredMethodOfClass.setAccessible(true);
        return declaredMethodOfClass.invoke(null, args);
    }

    public static void setDeclaredFieldValue(Object object, String fieldName, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{object, fieldName, value}, null, changeQuickRedirect, true, 2614, new Class[]{Object.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Class<?> cls = object.getClass();
        // value must be assignable to the field's type, or set throws IllegalArgumentException.
        // For a primitive field a boxed value is unwrapped, and null is rejected.
        Field f = cls.getDeclaredField(fieldName);
        f.setAccessible(true);
        f.set(object, value);
    }

    public static void setFieldValueIn(Object object, Class<?> searchExactClass, String fieldName, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{object, searchExactClass, fieldName, value}, null, changeQuickRedirect, true, 2615, new Class[]{Object.class, Class.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Searching searchExactClass lets the caller write a field declared in a superclass of
        // object's runtime class, including a private one.
        Field f = searchExactClass.getDeclaredField(fieldName);
        f.setAccessible(true);
        f.set(object, value);
    }

    public static Method findMethod(Object object, String methodName, Class<?>... parameterTypes) throws NoSuchMethodException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, methodName, parameterTypes}, null, changeQuickRedirect, true, 2616, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        if (proxy.isSupported) {
            return (Method) proxy.result;
        }
        // Only the runtime class is searched, unlike findField, which walks up the superclasses;
        // an inherited method makes getDeclaredMethod throw NoSuchMethodException.
        Class<?> clazz = object.getClass();
        if (clazz == null) {
            throw new NoSuchMethodException(StringDecoder.decode(new byte[]{}, "") + methodName + StringDecoder.decode(new byte[]{}, "") + Arrays.asList(parameterTypes) + StringDecoder.decode(new byte[]{}, "") + object.getClass());
        }
        Method method = clazz.getDeclaredMethod(methodName, parameterTypes);
        // The returned Method stays accessible, so a caller can invoke a private method with it
        // directly.
        if (!method.isAccessible()) {
            method.setAccessible(true);
        }
        return method;
    }

    public static Field findField(Object object, String fieldName) throws NoSuchFieldException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, fieldName}, null, changeQuickRedirect, true, 2617, new Class[]{Object.class, String.class}, Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        // Walk up the class hierarchy until the field is found
        Class<?> clazz = object.getClass();
        // The first class that declares fieldName wins, so a subclass field hides a superclass
        // field of the same name. Once the walk passes Object, getSuperclass returns null and the
        // loop ends.
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        // Reached only when no class in the chain declares the field. The message is built from
        // the field name and the runtime class.
        throw new NoSuchFieldException(StringDecoder.decode(new byte[]{}, "") + fieldName + StringDecoder.decode(new byte[]{}, "") + object.getClass());
    }

    public static <T> T getDeclaredFieldValueTyped(Object object, String fieldName, Class<T> fieldType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, fieldName, fieldType}, null, changeQuickRedirect, true, 2620, new Class[]{Object.class, String.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        Class<?> cls = object.getClass();
        Field f = cls.getDeclaredField(fieldName);
        f.setAccessible(true);
        // The cast to T is unchecked, so a field of another type surfaces as a ClassCastException
        // where the caller assigns the result.
        return (T) f.get(object);
    }

    /**
     * Reads the field as declared on searchExactClass, which reaches private superclass fields
     * that getDeclaredFieldValue cannot.
     */
    public static Object getFieldValueFrom(Object object, Class<?> searchExactClass, String fieldName) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object, searchExactClass, fieldName}, null, changeQuickRedirect, true, 2621, new Class[]{Object.class, Class.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Field f = searchExactClass.getDeclaredField(fieldName);
        f.setAccessible(true);
        return f.get(object);
    }

    public static Field findFieldInHierarchy(Class<?> clazz, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, fieldName}, null, changeQuickRedirect, true, 2623, new Class[]{Class.class, String.class}, Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        // Base case of the recursion: it is reached once the search passes Object, so an absent
        // field returns null after one call per class in the chain. For example, a class three
        // levels below Object takes four calls plus this one.
        if (clazz == null) {
            return null;
        }
        try {
            // The Field is returned without setAccessible, so callers such as
            // getInheritedFieldValue must make it accessible themselves before reading.
            return clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            return findFieldInHierarchy(clazz.getSuperclass(), fieldName);
        }
    }

    public static void setStaticFieldValue(Class<?> clazz, String fieldName, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{clazz, fieldName, value}, null, changeQuickRedirect, true, 2624, new Class[]{Class.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        Field f = clazz.getDeclaredField(fieldName);
        f.setAccessible(true);
        // Even after setAccessible, set on a static final field throws IllegalAccessException.
        f.set(null, value);
    }

    public static <T> T getStaticFieldValueTyped(Class<?> clazz, String fieldName, Class<T> fieldType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, fieldName, fieldType}, null, changeQuickRedirect, true, 2626, new Class[]{Class.class, String.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        Field f = clazz.getDeclaredField(fieldName);
        f.setAccessible(true);
        // Same static read as getStaticFieldValue, with an unchecked cast to T at the caller's
        // assignment.
        return (T) f.get(null);
    }

    public static Object invokeMethodOn(Class<? extends Object> clazz, Object object, String methodName, Class<?>[] argTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, object, methodName, argTypes, args}, null, changeQuickRedirect, true, 2627, new Class[]{Class.class, Object.class, String.class, Class[].class, Object[].class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The method is looked up on clazz, not on object's class. object may be null for a static
        // method, or any instance of clazz for an instance method.
        Method method = clazz.getDeclaredMethod(methodName, argTypes);
        method.setAccessible(true);
        return method.invoke(object, args);
    }
}
