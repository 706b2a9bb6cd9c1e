/*
 * Serves a fixed set of router interfaces from the inherited clsCacheMap, keyed by each
 * interface's Class object. initDeviceRouter fills that map: for each hard-coded implementation
 * class name, it loads the class by reflection, builds it with its no-argument constructor, and
 * stores it under the interface key unless that key is already present. A class that cannot be
 * found, built or cast is printed and skipped. After the loading steps it calls initRouter, logs
 * the elapsed time and only then sets isInitRouter. The typed getters read the map on every call
 * and return nullNTRouter for any key that is absent, so a getter called before initialization, or
 * for a module that failed to load, yields that fallback.
 */
package com.taltato.base.router

import android.util.Log
import com.taltato.base.router.app.AppRouter
import com.taltato.base.router.telvaza.TelvazaRouter
import com.taltato.base.router.debug.TestToolsRouter
import com.taltato.base.router.device.control.DeviceRouter
import com.taltato.base.router.device.earone.EarOneRouter
import com.taltato.base.router.device.eartwo.EarTwoRouter
import com.taltato.base.router.device.eartwos.EarTwosRouter
import com.taltato.base.router.device.home.HomeRouter
import com.taltato.base.router.device.stick.StickRouter
import com.taltato.base.router.device.widget.WidgetRouter
import com.taltato.base.router.feedback.FeedBack
import com.taltato.base.router.gloable.GlobalRouter
import com.taltato.base.router.headtrack.HeadTrackRouter
import com.taltato.base.router.magic.MagicButtonRouter
import com.taltato.base.router.os.OsRouter
import com.taltato.base.router.user.UserRouter
import com.taltato.base.util.Logger
import com.taltato.core.router.CorsolaRouter
import com.taltato.core.router.CrobatRouter
import com.taltato.core.router.DonphanRouter
import com.taltato.core.router.EarColorRouter
import com.taltato.core.router.EarThreeRouter
import com.taltato.core.router.ElekidRouter
import com.taltato.core.router.EspeonRouter
import com.taltato.core.router.FlaffyRouter
import com.taltato.core.router.ForretressRouter
import com.taltato.core.router.GirafarigRouter
import com.taltato.core.router.GligarRouter
import com.taltato.core.router.HeracrossRouter
import com.taltato.core.router.HitmontopRouter
import com.taltato.core.router.HoothootRouter
import com.taltato.log.FileLog
import java.util.Date

/**
 * As a Kotlin object there is one instance per class loader. Every caller shares its state: the
 * clsCacheMap it inherits and the isInitRouter flag.
 */
object RouterFactory : RouterBase() {


    /**
     * Set to true only as the last step of an initDeviceRouter run that returned normally. It is
     * volatile, so a thread that reads true also sees the map writes made before it. Other code
     * can set it back to false, which makes the next initDeviceRouter run again; that rerun skips
     * every key already in clsCacheMap.
     */
    @Volatile
    var isInitRouter = false

    /**
     * initDeviceRouter uses this negation as its run-once gate.
     */
    val isNeedInitRouter: Boolean
        get() = !isInitRouter

    /**
     * JvmName renames the JVM getter to appRouterValue, because the explicit getAppRouter function
     * below would otherwise clash with the property's default getter name. The as? cast gives null
     * when the key is absent or the stored object is not an AppRouter. The fallback nullNTRouter
     * is then cast with a plain as, which throws ClassCastException unless that object also
     * implements AppRouter. initDeviceRouter registers no AppRouter, so a real one appears only if
     * other code puts it in the map.
     */
    @get:JvmName("appRouterValue")
    val appRouter: AppRouter
        get() = clsCacheMap[AppRouter::class.java] as? AppRouter ?: nullNTRouter as AppRouter


    /**
     * Same lookup as appRouter. initDeviceRouter loads no HomeRouter, so this returns the fallback
     * unless another caller stores one.
     */
    @get:JvmName("homeRouterValue")
    val homeRouter: HomeRouter
        get() = clsCacheMap[HomeRouter::class.java] as? HomeRouter ?: nullNTRouter as HomeRouter

    /**
     * Same lookup. No block in initDeviceRouter registers a DeviceRouter.
     */
    @get:JvmName("deviceRouterValue")
    val deviceRouter: DeviceRouter
        get() = clsCacheMap[DeviceRouter::class.java] as? DeviceRouter ?: nullNTRouter as DeviceRouter

    /**
     * Reads the key filled by the StickRouterImpl block in initDeviceRouter. Before that run, or
     * if that class is absent, it returns the fallback.
     */
    @get:JvmName("stickRouterValue")
    val stickRouter: StickRouter
        get() = clsCacheMap[StickRouter::class.java] as? StickRouter ?: nullNTRouter as StickRouter

    /**
     * Reads the key filled by the EarOneRouterImpl block in initDeviceRouter.
     */
    @get:JvmName("earOneRouterValue")
    val earOneRouter: EarOneRouter
        get() = clsCacheMap[EarOneRouter::class.java] as? EarOneRouter ?: nullNTRouter as EarOneRouter

    /**
     * Reads the key filled by the EarTwoRouterImpl block in initDeviceRouter.
     */
    @get:JvmName("earTwoRouterValue")
    val earTwoRouter: EarTwoRouter
        get() = clsCacheMap[EarTwoRouter::class.java] as? EarTwoRouter ?: nullNTRouter as EarTwoRouter


    /**
     * Reads the key filled by the first block of initDeviceRouter, WidgetRouterImpl.
     */
    @get:JvmName("widgetRouterValue")
    val widgetRouter: WidgetRouter
        get() = clsCacheMap[WidgetRouter::class.java] as? WidgetRouter ?: nullNTRouter as WidgetRouter


    /**
     * Keyed by FeedBack. Nothing in this object registers that key, so only outside code can
     * supply a real instance.
     */
    @get:JvmName("feedBackRouterValue")
    val feedBackRouter: FeedBack
        get() = clsCacheMap[FeedBack::class.java] as? FeedBack ?: nullNTRouter as FeedBack

    /**
     * Filled by the MagicRouterImpl block. The key is MagicButtonRouter even though the
     * implementation name differs.
     */
    @get:JvmName("magicButtonRouterValue")
    val magicButtonRouter: MagicButtonRouter
        get() = clsCacheMap[MagicButtonRouter::class.java] as? MagicButtonRouter ?: nullNTRouter as MagicButtonRouter


    /**
     * No block in initDeviceRouter registers HeadTrackRouter.
     */
    @get:JvmName("headTrackRouterValue")
    val headTrackRouter: HeadTrackRouter
        get() = clsCacheMap[HeadTrackRouter::class.java] as? HeadTrackRouter ?: nullNTRouter as HeadTrackRouter

    /**
     * No block in initDeviceRouter registers UserRouter.
     */
    @get:JvmName("userRouterValue")
    val userRouter: UserRouter
        get() = clsCacheMap[UserRouter::class.java] as? UserRouter ?: nullNTRouter as UserRouter

    /**
     * Filled by the OsRouterImpl block in initDeviceRouter.
     */
    @get:JvmName("osRouterValue")
    val osRouter: OsRouter
        get() = clsCacheMap[OsRouter::class.java] as? OsRouter ?: nullNTRouter as OsRouter


    /**
     * Filled by the TestToolsRouterImpl block. When that class is not on the classpath, this
     * yields the fallback.
     */
    @get:JvmName("testToolsRouterValue")
    val testToolsRouter: TestToolsRouter
        get() = clsCacheMap[TestToolsRouter::class.java] as? TestToolsRouter ?: nullNTRouter as TestToolsRouter

    /**
     * Filled by the block that loads GlobalImpl under the GlobalRouter key.
     */
    @get:JvmName("globalRouterValue")
    val globalRouter: GlobalRouter
        get() = clsCacheMap[GlobalRouter::class.java] as? GlobalRouter ?: nullNTRouter as GlobalRouter

    /**
     * No block in initDeviceRouter registers TelvazaRouter.
     */
    @get:JvmName("telvazaRouterValue")
    val telvazaRouter: TelvazaRouter
        get() = clsCacheMap[TelvazaRouter::class.java] as? TelvazaRouter ?: nullNTRouter as TelvazaRouter


    // Java-style getters: callers use both forms.
    fun getAppRouter(): AppRouter = appRouter

    /**
     * Each of these functions delegates to its property, so it reads clsCacheMap at call time and
     * never holds the instance itself.
     */
    fun getHomeRouter(): HomeRouter = homeRouter

    fun getDeviceRouter(): DeviceRouter = deviceRouter

    fun getStickRouter(): StickRouter = stickRouter

    fun getEarOneRouter(): EarOneRouter = earOneRouter

    fun getEarTwoRouter(): EarTwoRouter = earTwoRouter

    fun getWidgetRouter(): WidgetRouter = widgetRouter

    fun getFeedBackRouter(): FeedBack = feedBackRouter

    fun getMagicButtonRouter(): MagicButtonRouter = magicButtonRouter

    fun getHeadTrackRouter(): HeadTrackRouter = headTrackRouter

    fun getUserRouter(): UserRouter = userRouter

    fun getOsRouter(): OsRouter = osRouter

    fun getTestToolsRouter(): TestToolsRouter = testToolsRouter

    fun getGlobalRouter(): GlobalRouter = globalRouter

    fun getTelvazaRouter(): TelvazaRouter = telvazaRouter

    fun initNativeRouter() {
    }

    @Synchronized
    fun initDeviceRouter() {
        // If initRouter or a reflection step throws past the handlers, isInitRouter stays false
        // and the next call retries. The blocks below then skip the keys already cached.
        if (isNeedInitRouter) {//只初始化一次
            isInitRouter = false
            // Start time in milliseconds. The end log subtracts it from the current time.
            val cost = System.currentTimeMillis()
            // Tag and depth are captured before any loading, so the start log uses the values
            // Logger holds at this moment.
            val startTag = Logger.TAG
            val startDepth = Logger.depth
            // Logs only when Logger.isCanLogger(true) allows it. Inside that branch the message
            // always goes to FileLog, and to Logcat through Log.i only when Logger.isDebug is set.
            if (Logger.isCanLogger(true) && "init Router start..".isNotEmpty()) {
                // getTrace returns a pair: the prefix is appended to the Logcat tag, and the trace
                // is appended to the message.
                val (prefix, trace) = Logger.getTrace(startDepth)
                val time = Logger.sdf.format(Date())
                FileLog.print(4, time, startTag, "init Router start.. $trace")
                if (Logger.isDebug) {
                    Log.i(startTag + prefix, "init Router start.. $trace")
                }
            }

            // Every block below reuses className and loads one implementation only when its
            // interface key is missing from clsCacheMap, so an entry that is already registered is
            // never replaced. The name is resolved only at run time, so moving or renaming the
            // implementation class without updating this string gives no compile error and leaves
            // the key unregistered.
            var className: String? = "com.taltato.smart.widgets.router.WidgetRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(WidgetRouter::class.java)) {
                try {
                    // Class.forName resolves through the caller's class loader and runs the
                    // class's static initializer. An Error thrown there, such as
                    // ExceptionInInitializerError, is not caught by the handlers below and leaves
                    // initDeviceRouter with isInitRouter still false.
                    val cls = Class.forName(className)
                    if (cls != null) {
                        // Needs a no-argument constructor. Without one, getDeclaredConstructor
                        // throws NoSuchMethodException; a constructor that throws surfaces as
                        // InvocationTargetException. The Exception handler catches both.
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        // The as cast throws ClassCastException if the loaded class does not
                        // implement WidgetRouter, and then no key is stored. The assignment to
                        // NTRouter compiles only because WidgetRouter is a subtype of NTRouter.
                        val instance: NTRouter = obj as WidgetRouter
                        // Stored under the interface Class, which is the same key the widgetRouter
                        // getter looks up.
                        clsCacheMap.put(WidgetRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same pattern with OsRouter as the key. The string and the class literal are
            // separate, so a change to one must be matched in the other.
            className = "com.taltato.os.device.router.OsRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(OsRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as OsRouter
                        clsCacheMap.put(OsRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Same pattern. Without TestToolsRouterImpl this block only prints a
            // ClassNotFoundException.
            className = "com.taltato.debug.router.TestToolsRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(TestToolsRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as TestToolsRouter
                        clsCacheMap.put(TestToolsRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Lookup depends only on this string, so the implementation named MagicRouterImpl
            // still lands under the MagicButtonRouter key.
            className = "com.taltato.magicbutton.router.MagicRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(MagicButtonRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as MagicButtonRouter
                        clsCacheMap.put(MagicButtonRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // GlobalImpl is stored under GlobalRouter, the key that globalRouter reads.
            className = "com.taltato.global.core.router.GlobalImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(GlobalRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as GlobalRouter
                        clsCacheMap.put(GlobalRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // From here on, the keys are interfaces from com.taltato.core.router, and the
            // implementations are the modules imported above. None of these have getters in this
            // object, so they are reached only through clsCacheMap.
            className = "com.taltato.espeon.core.router.EspeonRouterImpl"
            // EspeonRouter has no typed getter in this object, so an instance stored here is
            // reachable only through clsCacheMap.
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EspeonRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EspeonRouter
                        clsCacheMap.put(EspeonRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Each block writes a different key, so the order of blocks decides only the order in
            // which classes load and constructors run.
            className = "com.taltato.corsola.core.router.CorsolaRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(CorsolaRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as CorsolaRouter
                        clsCacheMap.put(CorsolaRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The constructor runs on the calling thread while the RouterFactory lock is held. A
            // slow constructor in any implementation therefore delays every other initDeviceRouter
            // caller.
            className = "com.taltato.crobat.core.router.CrobatRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(CrobatRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as CrobatRouter
                        clsCacheMap.put(CrobatRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Failures are only printed, so a wrong class name here shows up only as a printed
            // ClassNotFoundException and an absent DonphanRouter key.
            className = "com.taltato.donphan.core.router.DonphanRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(DonphanRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as DonphanRouter
                        clsCacheMap.put(DonphanRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for EarColorRouter, which has no typed getter here.
            className = "com.taltato.ear.color.core.router.EarColorRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EarColorRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EarColorRouter
                        clsCacheMap.put(EarColorRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This key is the EarOneRouter from com.taltato.base.router.device.earone, the type
            // the earOneRouter getter reads. The existing comment above covers only the
            // core.router keys; this one is also served by a typed getter.
            className = "com.taltato.ear.one.core.router.EarOneRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EarOneRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EarOneRouter
                        clsCacheMap.put(EarOneRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Also read by the earTwoRouter getter, through the same device-package EarTwoRouter
            // key.
            className = "com.taltato.ear.two.core.router.EarTwoRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EarTwoRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EarTwoRouter
                        clsCacheMap.put(EarTwoRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // EarTwosRouter comes from the device package but has no getter here, so it is reached
            // only through clsCacheMap.
            className = "com.taltato.ear.twos.core.router.EarTwosRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EarTwosRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EarTwosRouter
                        clsCacheMap.put(EarTwosRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Fills the key read by stickRouter. The ear.stick package segment must match where
            // the implementation actually lives.
            className = "com.taltato.ear.stick.core.router.StickRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(StickRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as StickRouter
                        clsCacheMap.put(StickRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for FlaffyRouter.
            className = "com.taltato.ear.flaffy.core.router.FlaffyRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(FlaffyRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as FlaffyRouter
                        clsCacheMap.put(FlaffyRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for ElekidRouter.
            className = "com.taltato.elekid.core.router.ElekidRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(ElekidRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as ElekidRouter
                        clsCacheMap.put(ElekidRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for HoothootRouter.
            className = "com.taltato.hoothoot.core.router.HoothootRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(HoothootRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as HoothootRouter
                        clsCacheMap.put(HoothootRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for GligarRouter.
            className = "com.taltato.gligar.core.router.GligarRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(GligarRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as GligarRouter
                        clsCacheMap.put(GligarRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for GirafarigRouter.
            className = "com.taltato.girafarig.core.router.GirafarigRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(GirafarigRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as GirafarigRouter
                        clsCacheMap.put(GirafarigRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for HitmontopRouter.
            className = "com.taltato.ear.hitmontop.core.router.HitmontopRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(HitmontopRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as HitmontopRouter
                        clsCacheMap.put(HitmontopRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This implementation lives in com.taltato.heracross.router, without the core segment
            // used by most names here. Class.forName needs the exact name.
            className = "com.taltato.heracross.router.HeracrossRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(HeracrossRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as HeracrossRouter
                        clsCacheMap.put(HeracrossRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Same pattern for ForretressRouter.
            className = "com.taltato.forretress.core.router.ForretressRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(ForretressRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as ForretressRouter
                        clsCacheMap.put(ForretressRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // This name has no router segment, unlike the others; the string must match the
            // implementation's real package.
            className = "com.taltato.ear.three.core.EarThreeRouterImpl"
            if (!className.isNullOrEmpty() && !clsCacheMap.containsKey(EarThreeRouter::class.java)) {
                try {
                    val cls = Class.forName(className)
                    if (cls != null) {
                        val obj: Any = cls.getDeclaredConstructor().newInstance()
                        val instance: NTRouter = obj as EarThreeRouter
                        clsCacheMap.put(EarThreeRouter::class.java, instance)
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


            // initRouter is not defined in this object. It runs after all the reflective
            // registrations, so it sees every instance stored above. It sits outside any try, so
            // an exception from it leaves isInitRouter false and causes a retry on the next call.
            initRouter()

            // Tag and depth are read again here, after loading, instead of reusing the start
            // values.
            val endTag = Logger.TAG
            val endDepth = Logger.depth
            if (Logger.isCanLogger(true)) {
                // Elapsed time is the current time minus cost; for example, a start of 1000 and an
                // end of 1250 give "cost time 250 ms".
                val message = "init Router end," + "cost time " + (System.currentTimeMillis() - cost) + " ms"
                if (message.isNotEmpty()) {
                    val (prefix, trace) = Logger.getTrace(endDepth)
                    val time = Logger.sdf.format(Date())
                    FileLog.print(4, time, endTag, "$message $trace")
                    if (Logger.isDebug) {
                        Log.i(endTag + prefix, "$message $trace")
                    }
                }
            }
            // Set last, after initRouter and the end log, so isNeedInitRouter turns false only
            // after a run that returned normally. This volatile write is what makes the map
            // entries visible to threads that read the flag.
            isInitRouter = true
        }
    }


}
