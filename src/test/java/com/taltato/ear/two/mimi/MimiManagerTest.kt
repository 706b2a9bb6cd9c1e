package com.taltato.ear.two.mimi

import android.app.Application
import android.content.Context
import com.taltato.ear.two.core.protocol.EarTwoSppProtocol
import io.mimi.sdk.core.MimiConfiguration
import io.mimi.sdk.core.MimiCore
import io.mimi.sdk.core.model.MimiAuthRoute
import io.mimi.sdk.core.model.tests.MimiTestAudiogram
import io.mimi.sdk.core.model.tests.TestAudiogramMetadata
import io.mimi.server.MimiServerStandIn
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.Date

@RunWith(RobolectricTestRunner::class)
// A plain Application: the app's start-up (EarTwo/EarTwos routers) runs MimiManager.init in the
// background, which restarts the SDK with the app's key while this test uses its own.
@Config(application = Application::class)
class MimiManagerTest {

    private lateinit var server: MimiServerStandIn
    // PersonalisedSoundViewModel.TYPE_RECOMMEND and TYPE_RICHER
    private val TYPE_RECOMMEND = 1
    private val TYPE_RICHER = 2
    private val protocol = EarTwoSppProtocol("AA:BB:CC:DD:EE:FF")

    @Before
    fun startCore() {
        server = MimiServerStandIn(clientId = "client", clientSecret = "secret")
        val context = RuntimeEnvironment.getApplication()
        context.getSharedPreferences("mimi_core", Context.MODE_PRIVATE).edit()
            .putString("API_BASE_URL", server.apiBaseUrlCacheJson()).commit()
        MimiCore.start(context, "client", "secret", MimiConfiguration())
    }

    @After
    fun stopCore() {
        MimiCore.dispose()
        server.close()
    }

    private suspend fun hearingTest() {
        MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
        val audiogram = MimiTestAudiogram(listOf(1000, 2000, 4000).map { MimiTestAudiogram.DataPoint(it, 20.0) })
        MimiCore.testsController.submitAudiogram(audiogram, audiogram, TestAudiogramMetadata(Date()))
    }

    @Test
    fun richerTabPushesTheHigherFittingPresetToTheEarbuds() = runBlocking {
        hearingTest()
        assertTrue(MimiManager.changeType(true, TYPE_RICHER, protocol))

        val preset = JSONObject(String(Base64.getDecoder().decode(protocol.mimiPresetPayLoad)))
        assertEquals(MimiManager.TECH_LEVEL + 1, preset.getInt("techLevel"))
        val data = MimiManager.getMimiData(protocol, false)!!
        assertEquals(TYPE_RICHER, data.selectedTab)
        assertEquals(protocol.mimiPresetId, data.session.preset.value!!.id)
        assertTrue(data.isShowSofter && data.isShowRecommend && data.isShowRicher)
    }

    @Test
    fun noPresetWithoutHearingTestAndIntensityScalesProgress() = runBlocking {
        // Another device: MimiManager remembers the tab chosen per device.
        val protocol = EarTwoSppProtocol("AA:BB:CC:DD:EE:01")
        MimiCore.userController.authenticate(MimiAuthRoute.Anonymously)
        val data = MimiManager.getMimiData(protocol, true)!!
        assertTrue(data.presetIsNull)
        assertFalse(data.isShowRecommend)
        assertEquals(TYPE_RECOMMEND, data.selectedTab)

        assertTrue(MimiManager.changeIntensity(35, protocol))
        assertEquals(35, MimiManager.getMimiData(protocol, false)!!.progress)
    }

    @Test
    fun withoutStartedSdkThereIsNoData() = runBlocking {
        MimiCore.dispose()
        assertNull(MimiManager.getMimiData(protocol, false))
        assertFalse(MimiManager.changeEnable(true, protocol))
        MimiCore.start(RuntimeEnvironment.getApplication(), "client", "secret", MimiConfiguration())
    }
}
