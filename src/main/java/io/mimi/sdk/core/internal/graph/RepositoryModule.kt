/*
 * Builds the SDK's five repositories on demand, each held in a Kotlin lazy property, so it is
 * created on first read and the same instance is returned afterwards. Three of them get their
 * backing store from the supplied DataModule. The lazy initializers capture that module, so it
 * stays reachable for as long as this object does. Each creation is logged once at debug level,
 * tagged with the instance's hash code, so later log lines can be matched to one instance.
 */
package io.mimi.sdk.core.internal.graph

import io.mimi.sdk.core.internal.group.GroupRepository
import io.mimi.sdk.core.internal.group.GroupRepositoryImpl
import io.mimi.sdk.core.internal.personalization.PersonalizationRepository
import io.mimi.sdk.core.internal.personalization.PersonalizationRepositoryImpl
import io.mimi.sdk.core.internal.personalization.updownpreset.UpDownPresetRepository
import io.mimi.sdk.core.internal.personalization.updownpreset.UpDownPresetRepositoryImpl
import io.mimi.sdk.core.internal.personalization.updownpreset.persistence.UpDownPresetPersistentDtoMapper
import io.mimi.sdk.core.internal.tests.TestsRepository
import io.mimi.sdk.core.internal.tests.TestsRepositoryImpl
import io.mimi.sdk.core.internal.user.UserRepository
import io.mimi.sdk.core.internal.user.UserRepositoryImpl
import io.mimi.sdk.core.util.Log
import io.mimi.sdk.core.util.MimiLog

/**
 * All SDK repositories are initialized here.
 */
internal class RepositoryModule(dataModule: DataModule) {

    private val log: Log = MimiLog.log

    /**
     * lazy uses Kotlin's default synchronized mode, so concurrent first reads still build only one
     * UserRepositoryImpl per module.
     */
    val userRepository: UserRepository by lazy {
        UserRepositoryImpl(authStore = dataModule.authStore)
            .also { log.d("Instance created: UserRepositoryImpl (tag=${it.hashCode()})") }
    }

    val testsRepository: TestsRepository by lazy {
        TestsRepositoryImpl()
            .also { log.d("Instance created: TestsRepositoryImpl (tag=${it.hashCode()})") }
    }

    val groupRepository: GroupRepository by lazy {
        GroupRepositoryImpl(groupStore = dataModule.groupStore)
            .also { log.d("Instance created: GroupRepositoryImpl (tag=${it.hashCode()})") }
    }

    val personalizationRepository: PersonalizationRepository by lazy {
        PersonalizationRepositoryImpl()
            .also { log.d("Instance created: PersonalizationRepositoryImpl (tag=${it.hashCode()})") }
    }

    /**
     * A new UpDownPresetPersistentDtoMapper is created here and passed only to this repository.
     */
    val updownPresetRepository: UpDownPresetRepository by lazy {
        UpDownPresetRepositoryImpl(
            upDownPresetStore = dataModule.upDownPresetStore,
            persistentDtoMapper = UpDownPresetPersistentDtoMapper()
        ).also { log.d("Instance created: UpDownPresetRepositoryImpl (tag=${it.hashCode()})") }
    }
}
