/*
 * Registers a test page under the engine name eqMain in EqApiRegistry, then plays the Dart side. A
 * BasicMessageChannel on the engine's Dart-side messenger sends an importEq message, which must
 * reach the page until the page is unregistered. The registry returns the same instance by name
 * and type. After unregister it returns null and stops forwarding.
 */
package com.taltato.eq

import com.taltato.generate.DartPigeonCodec
import com.taltato.generate.EqExplorerApi
import com.taltato.generate.NtEqWork
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BasicMessageChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J18: the EQ explorer page (engine "eqMain") reaches the native side registered for it. */
@RunWith(RobolectricTestRunner::class)
class EqApiRegistryTest {

    /**
     * Records only the works passed to importEq; the other calls are ignored.
     */
    private class Page : EqExplorerApi {
        val imported = ArrayList<NtEqWork>()
        override fun goToEqDetail(work: NtEqWork) {}
        override fun share(work: NtEqWork) {}
        override fun importEq(work: NtEqWork) { imported.add(work) }
        override fun goToBannerWeb(url: String) {}
        override fun dismissDetailPage() {}
        override fun uploadCount(id: String) {}
        override fun showNativeToast(message: String) {}
        override fun reportEvent(event: String, data: String) {}
    }

    @Test
    fun dartImportReachesTheRegisteredPageUntilItIsUnregistered() {
        // The engine is made without registering plugins automatically, so only the registry's
        // handlers sit on its channels.
        val engine = FlutterEngine(RuntimeEnvironment.getApplication(), null, false)
        val page = Page()
        EqApiRegistry.register("eqMain", page, engine)
        assertSame(page, EqApiRegistry.getWrapper("eqMain", Page::class.java))

        // The channel name and codec must match the ones the registry's handler listens with, or
        // the message would not decode.
        val channel = BasicMessageChannel<Any?>(
            engine.dartExecutor.dartSideMessenger,
            "dev.flutter.pigeon.eq_explorer.EqExplorerApi.importEq",
            DartPigeonCodec(mapOf(NtEqWork::class.java to 129))
        )
        // The starting value is neither a reply nor null, so a missing reply would show.
        var reply: Any? = "none"
        channel.send(listOf(NtEqWork("7", "Bass", "Ann", "bass", "1,2,3"))) { reply = it }
        // A void call replies with a one-element list holding null, which also means no error came
        // back.
        assertEquals(listOf(null), reply)
        assertEquals("Bass", page.imported.single().name)

        EqApiRegistry.unregister("eqMain", engine)
        assertNull(EqApiRegistry.get("eqMain"))
        // Once the page is unregistered the message no longer reaches it, so the count stays at 1.
        channel.send(listOf(NtEqWork("8"))) { reply = it }
        assertEquals(1, page.imported.size)
    }
}
