/*
 * Lists the personalization routes, each holding an optional sex and age that default to null. The
 * subclasses differ only by type, so callers choose behavior by matching on the subclass.
 */
package io.mimi.sdk.core.model

sealed class MimiPersonalizationRoute {
    abstract val sex: String?
    abstract val age: Int?

    data class None(
        override val sex: String? = null,
        override val age: Int? = null,
    ) : MimiPersonalizationRoute()

    data class Profile(
        override val sex: String? = null,
        override val age: Int? = null,
    ) : MimiPersonalizationRoute()

    data class SocioDemographic(
        override val sex: String? = null,
        override val age: Int? = null,
    ) : MimiPersonalizationRoute()
}
