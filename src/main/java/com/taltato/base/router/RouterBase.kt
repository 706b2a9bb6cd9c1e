/*
 * Holds routers in two concurrent maps: one keyed by string with a class name and instance, one
 * keyed by router interface class. Routers reach the class map as ready instances or by
 * reflectively loading a named class, and lookups fall back to a shared NullNTRouter. initRouter
 * only reaches routers already cached, so registration must come first.
 */
package com.taltato.base.router

import com.taltato.base.util.Logger
import java.util.concurrent.ConcurrentHashMap

/**
 * 提供获取Router的方法
 */
open class RouterBase {

    val routerCacheMap = ConcurrentHashMap<String, Pair<String, NTRouter>>()
    val clsCacheMap = ConcurrentHashMap<Class<*>, NTRouter>()
    //未注册时返回的默认Router
    val nullNTRouter: NullNTRouter by lazy {
        NullNTRouter()
    }

    @Suppress("UNCHECKED_CAST")
    protected inline fun <reified T : NTRouter> get(key: String, defaultCls: T): T {
        val pair = routerCacheMap[key]
        return if (pair == null) {
            defaultCls
        } else {
            val router: T =
                if (pair.second is T) pair.second as T else {
                    try {
                        val newRouter = Class.forName(pair.first).getDeclaredConstructor()
                            .newInstance() as T
                        routerCacheMap[key] = pair.first to newRouter
                        newRouter
                    } catch (e: Exception) {
                        defaultCls
                    }
                }
            router
        }
    }

    fun <T : NTRouter> register(clazz: Class<T>,router:NTRouter): RouterBase {
        clsCacheMap.put(clazz, router)
        return this
    }

    inline fun <reified T : NTRouter> get(clazz: Class<T>):T{
        val router = clsCacheMap.get(clazz)
        return if (router is T) {
            router
        } else {
            nullNTRouter as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    inline fun <reified T:NTRouter> register(clazz: Class<T>,impl: String) {
        if (impl.isEmpty()) return
        //未注册时通过反射加载实现类
        if (!clsCacheMap.containsKey(clazz)) {
            try {
                Class.forName(impl)?.run {
                    val newRouter = getDeclaredConstructor()
                            .newInstance() as T
                    clsCacheMap.put(clazz, newRouter)
                }
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }


    fun initRouter() {
        clsCacheMap.run {
            values.forEach {
                Logger.i("initRouter $it")
                it.initRouter()
            }
        }
    }
}
