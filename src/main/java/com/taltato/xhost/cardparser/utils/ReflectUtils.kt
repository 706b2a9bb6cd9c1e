/*
 * Wraps Java reflection in small interfaces that look up classes, constructors, fields and
 * methods, cache each lookup that succeeds, and hand back do-nothing objects instead of throwing
 * when a lookup fails. A call goes through the static from functions to one shared CacheReflect,
 * which loads the class through a ClassLoader and keeps one DefaultReflectClass per loader and
 * class name. That class in turn caches the constructor, method and field wrappers it builds. The
 * interface default methods are the fallback behaviour: the empty objects answer null, false, -1
 * or a space, so callers can chain lookups without null checks but cannot tell a failure from a
 * stored value equal to those defaults.
 */
package com.taltato.xhost.cardparser.utils

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Arrays

object ReflectUtils {

    /**
     * Each top-level from function below goes to this one instance, so they all share its
     * per-loader caches.
     */
    private val reflectClassCache: IReflect = CacheReflect() // 这里内部已经处理了缓存的逻辑

    interface IReflect {
        fun from(target: Any): IReflectClass
        fun from(clazz: Class<*>): IReflectClass
        fun from(classLoader: ClassLoader?, className: String): IReflectClass
        fun from(className: String): IReflectClass
    }

    /**
     * Every member has a default, so an empty object : IReflectClass {} answers null for the class
     * and hands out empty constructor, field and method objects, letting a chain like
     * from(name).field(f).getInt(obj) run through to a default even when the class is missing.
     */
    interface IReflectClass {
        fun clazz(): Class<*>? = null
        fun constructor(vararg parameterTypes: Class<*>): IReflectConstructor = object : IReflectConstructor {}
        fun field(fieldName: String): IReflectField = object : IReflectField {}
        fun method(methodName: String, vararg parameterTypes: Class<*>): IReflectMethod = object : IReflectMethod {}
    }

    interface IReflectConstructor {
        fun constructor(): Constructor<*>? = null
        fun newInstance(vararg args: Any?): Any? = null
    }

    /**
     * These defaults are what the empty object returns: getters give null, false, -1 or a space,
     * and setters do nothing. DefaultReflectField falls back to the same values when access fails.
     */
    interface IReflectField {
        fun field(): Field? = null
        fun getObj(receiver: Any?): Any? = null
        fun getBoolean(receiver: Any?): Boolean = false
        fun getByte(receiver: Any?): Byte = -1
        fun getChar(receiver: Any?): Char = ' '
        fun getShort(receiver: Any?): Short = -1
        fun getInt(receiver: Any?): Int = -1
        fun getLong(receiver: Any?): Long = -1
        fun getFloat(receiver: Any?): Float = -1f
        fun getDouble(receiver: Any?): Double = -1.0
        fun setObj(receiver: Any?, obj: Any?) { }
        fun setBoolean(receiver: Any?, boolean: Boolean) { }
        fun setByte(receiver: Any?, byte: Byte) { }
        fun setChar(receiver: Any?, char: Char) { }
        fun setShort(receiver: Any?, short: Short) { }
        fun setInt(receiver: Any?, int: Int) { }
        fun setLong(receiver: Any?, long: Long) { }
        fun setFloat(receiver: Any?, float: Float) { }
        fun setDouble(receiver: Any?, double: Double) { }
    }

    /**
     * invoke is declared to throw so the real implementation can pass reflection errors up, while
     * invokeOrNull swallows them; the empty object returns null from both.
     */
    interface IReflectMethod {
        fun method(): Method? = null
        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        fun invoke(receiver: Any?, vararg args: Any?): Any? = null
        fun invokeOrNull(receiver: Any?, vararg args: Any?): Any? = null
    }

    // 按ClassLoader缓存已加载的类，找不到时返回空实现
    class CacheReflect : IReflect {
        /**
         * The outer key is the loader and the inner key the class name, so one name loaded by two
         * loaders gets two entries. Only successful loads are stored, so a name that failed is
         * tried again on the next call.
         */
        private val cacheClass = HashMap<ClassLoader, MutableMap<String, IReflectClass>>()
        private val emptyClass = object : IReflectClass {}

        override fun from(target: Any): IReflectClass {
            return from(target.javaClass)
        }

        override fun from(clazz: Class<*>): IReflectClass {
            return from(clazz.classLoader, clazz.name)
        }

        /**
         * A null loader is turned into an exception so it takes the same getOrElse path as a
         * failed loadClass. Bootstrap classes such as java.lang.String report a null class loader,
         * so from(clazz) returns emptyClass for them.
         */
        override fun from(classLoader: ClassLoader?, className: String): IReflectClass {
            return kotlin.runCatching {
                if (classLoader == null) throw ClassNotFoundException("Can not find class loader from given class name = $className")
                val classloaderCache = cacheClass.computeIfAbsent(classLoader) { HashMap<String, IReflectClass>() }
                val classCache = classloaderCache[className] ?: run {
                    val clazz = classLoader.loadClass(className)
                    val classImpl = DefaultReflectClass(clazz)
                    classloaderCache[className] = classImpl
                    classImpl
                }
                classCache
            }.getOrElse {
                return emptyClass
            }
        }

        /**
         * Resolves the name with the loader that loaded CacheReflect itself, so a class visible
         * only to another loader yields emptyClass; the overload that takes a loader covers that
         * case.
         */
        override fun from(className: String): IReflectClass {
            return from(this.javaClass.classLoader, className)
        }
    }

    /**
     * Holds one class and caches wrappers per lookup key. A key is written only after the member
     * is found, so misses are never cached and the search repeats on every call.
     */
    class DefaultReflectClass(private val targetClass: Class<*>) : IReflectClass {
        private val constructorCache = HashMap<String, IReflectConstructor>()
        private val methodCache = HashMap<String, IReflectMethod>()
        private val fieldCache = HashMap<String, IReflectField>()

        private val emptyConstructor = object : IReflectConstructor {}
        private val emptyMethod = object : IReflectMethod {}
        private val emptyField = object : IReflectField {}

        override fun clazz(): Class<*>? {
            return targetClass
        }

        override fun constructor(vararg parameterTypes: Class<*>): IReflectConstructor {
            return runCatching {
                // The key is the parameter type names joined with no separator, so the no-argument
                // constructor is cached under the empty string.
                val keyConstructor = parameterTypes.joinToString("") { it.name }
                constructorCache[keyConstructor] ?: run {
                    // getConstructor finds only public constructors of targetClass; a missing one
                    // throws NoSuchMethodException, which runCatching turns into emptyConstructor.
                    val constructor = targetClass.getConstructor(*parameterTypes)
                    val constructorImpl = DefaultReflectConstructor(constructor)
                    constructorCache[keyConstructor] = constructorImpl
                    constructorImpl
                }
            }.getOrElse {
                return emptyConstructor
            }
        }

        override fun method(methodName: String, vararg parameterTypes: Class<*>): IReflectMethod {
            return runCatching {
                // The key is the name followed directly by each parameter type name, e.g.
                // method("parse", String::class.java) is cached under parsejava.lang.String.
                val keyMethod = StringBuilder(methodName).apply { parameterTypes.forEach { paramClazz -> append(paramClazz.name) } }.toString()
                methodCache[keyMethod] ?: run {
                    var method: Method? = null
                    var clazz: Class<*>? = targetClass
                    // 沿父类逐级查找声明的方法
                    while (clazz != null) {
                        // getDeclaredMethod sees private members but not inherited ones, so the
                        // loop tries each class from targetClass upward and stops at the first
                        // declaration, which is the nearest override; interfaces are not searched.
                        try {
                            method = clazz.getDeclaredMethod(methodName, *parameterTypes)
                            break
                        } catch (e: Exception) {
                            clazz = clazz.superclass
                        }
                    }
                    // method is still null only when every class up to Object failed. Throwing
                    // here sends the call to the getOrElse branch, which returns emptyMethod.
                    if (method == null) {
                        throw NoSuchMethodException("$methodName can not found with params =  ${Arrays.toString(parameterTypes)}")
                    }
                    val methodImpl = DefaultReflectMethod(method)
                    methodCache[keyMethod] = methodImpl
                    methodImpl
                }
            }.getOrElse {
                return emptyMethod
            }
        }

        override fun field(fieldName: String): IReflectField {
            return runCatching {
                // Fields are cached by name alone; if a subclass hides a parent field of the same
                // name, the walk below returns the subclass one.
                fieldCache[fieldName] ?: run {
                    var field: Field? = null
                    var clazz: Class<*>? = targetClass
                    // 沿父类逐级查找声明的属性
                    while (clazz != null) {
                        try {
                            field = clazz.getDeclaredField(fieldName)
                            break
                        } catch (e: Exception) {
                            clazz = clazz.superclass
                        }
                    }
                    if (field == null) {
                        throw NoSuchFieldException("$fieldName can not found from the given class:$targetClass")
                    }
                    val fieldImpl = DefaultReflectField(field)
                    fieldCache[fieldName] = fieldImpl
                    fieldImpl
                }
            }.getOrElse {
                return emptyField
            }
        }
    }

    // 反射构造函数
    private class DefaultReflectConstructor constructor(private val constructor: Constructor<*>) : IReflectConstructor {
        /**
         * Access checks are switched off once, when the wrapper is built, so later calls need no
         * further setup.
         */
        init { constructor.isAccessible = true }

        override fun constructor(): Constructor<*>? {
            return constructor
        }

        override fun newInstance(vararg args: Any?): Any? {
            // Any failure yields null, including a wrong argument count or an exception thrown by
            // the constructor itself.
            return kotlin.runCatching { constructor.newInstance(*args) }.getOrElse {
                null
            }
        }
    }

    // 反射属性
    private class DefaultReflectField constructor(private val field: Field) : IReflectField {
        init { field.isAccessible = true }

        override fun field(): Field? {
            return field
        }

        /**
         * Field.get boxes primitive values, e.g. an int field holding 5 comes back as Integer 5. A
         * static field ignores receiver, and any access error yields null.
         */
        override fun getObj(receiver: Any?): Any? {
            return kotlin.runCatching { field.get(receiver) }.getOrElse {
                null
            }
        }

        /**
         * The typed getters cast the boxed value exactly rather than converting it: an int field
         * read through getLong gives -1L, because an Integer is not a Long.
         */
        override fun getBoolean(receiver: Any?): Boolean {
            return (getObj(receiver) as? Boolean) ?: false
        }

        override fun getByte(receiver: Any?): Byte {
            return (getObj(receiver) as? Byte) ?: -1
        }

        override fun getChar(receiver: Any?): Char {
            return (getObj(receiver) as? Char) ?: ' '
        }

        override fun getShort(receiver: Any?): Short {
            return (getObj(receiver) as? Short) ?: -1
        }

        override fun getInt(receiver: Any?): Int {
            return (getObj(receiver) as? Int) ?: -1
        }

        override fun getLong(receiver: Any?): Long {
            return (getObj(receiver) as? Long) ?: -1L
        }

        override fun getFloat(receiver: Any?): Float {
            return (getObj(receiver) as? Float) ?: -1f
        }

        override fun getDouble(receiver: Any?): Double {
            return (getObj(receiver) as? Double) ?: -1.0
        }

        /**
         * Setters swallow every failure, such as a wrong receiver or a value of the wrong type, so
         * a call that did nothing looks the same as one that worked.
         */
        override fun setObj(receiver: Any?, obj: Any?) {
            kotlin.runCatching { field.set(receiver, obj) }
        }

        override fun setBoolean(receiver: Any?, boolean: Boolean) {
            kotlin.runCatching { field.setBoolean(receiver, boolean) }
        }

        override fun setByte(receiver: Any?, byte: Byte) {
            kotlin.runCatching { field.setByte(receiver, byte) }
        }

        override fun setChar(receiver: Any?, char: Char) {
            kotlin.runCatching { field.setChar(receiver, char) }
        }

        override fun setShort(receiver: Any?, short: Short) {
            kotlin.runCatching { field.setShort(receiver, short) }
        }

        override fun setInt(receiver: Any?, int: Int) {
            kotlin.runCatching { field.setInt(receiver, int) }
        }

        override fun setLong(receiver: Any?, long: Long) {
            kotlin.runCatching { field.setLong(receiver, long) }
        }

        override fun setFloat(receiver: Any?, float: Float) {
            kotlin.runCatching { field.setFloat(receiver, float) }
        }

        override fun setDouble(receiver: Any?, double: Double) {
            kotlin.runCatching { field.setDouble(receiver, double) }
        }
    }

    // 反射函数
    private class DefaultReflectMethod constructor(private val method: Method) : IReflectMethod {
        init { method.isAccessible = true }

        override fun method(): Method? {
            return method
        }

        @Throws(IllegalAccessException::class, InvocationTargetException::class)
        override fun invoke(receiver: Any?, vararg args: Any?): Any? {
            return method.invoke(receiver, *args)
        }

        /**
         * Returns null when the call fails and also when the method returns null or is void, so
         * callers that must tell these apart need invoke.
         */
        override fun invokeOrNull(receiver: Any?, vararg args: Any?): Any? {
            return kotlin.runCatching { method.invoke(receiver, *args) }.getOrElse {
                null
            }
        }
    }

    @JvmStatic
    fun from(target: Any): IReflectClass = reflectClassCache.from(target)

    @JvmStatic
    fun from(clazz: Class<*>): IReflectClass = reflectClassCache.from(clazz)

    @JvmStatic
    fun from(className: String): IReflectClass = reflectClassCache.from(className)

    /**
     * For classes visible only to a given loader; results are cached separately for each loader
     * passed in.
     */
    @JvmStatic
    fun from(classLoader: ClassLoader, className: String): IReflectClass = reflectClassCache.from(classLoader, className)
}
