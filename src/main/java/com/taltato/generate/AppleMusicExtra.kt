/*
 * Carries a fixed set of 34 optional properties, each defaulting to null, and converts them to and
 * from a flat List<Any?> in which every property has a fixed position. fromList reads positions 0
 * through 33, and toList writes them in the same order, so passing one's output to the other
 * rebuilds an instance with the same values. Equality and hashing both work on the toList form
 * rather than on the fields directly, with equality handed to
 * NtMediaSessionPigeonPigeonUtils.deepEquals. Adding, removing or reordering a property means
 * changing the constructor, fromList and toList together, or the positions fall out of step.
 */
package com.taltato.generate

/**
 * Every parameter is nullable with a null default, so an instance can be built with any subset of
 * named values; the parameter order here is the same order used by the list indices in fromList
 * and toList.
 */
data class AppleMusicExtra(
  val isLiveRadioStation: Boolean? = null,
  val currentContainerType: AMContainerType? = null,
  val persistentId: Long? = null,
  val playlistItemPersistentId: Long? = null,
  val showComposerAsArtist: Boolean? = null,
  val isVocalAttenuationAllowed: Boolean? = null,
  val isPlaylistCollaborative: Boolean? = null,
  val metadataKeyPlaybackEndpointType: Long? = null,
  val artworkJoeColors: String? = null,
  val albumId: String? = null,
  val hasCustomLyrics: Boolean? = null,
  val metadataKeyAudioFlavor: Long? = null,
  val containerArtworkToken: String? = null,
  val currentContainerId: String? = null,
  val artworkBackgroundColor: Long? = null,
  val mediaItemType: Long? = null,
  val inLibrary: Boolean? = null,
  val customLyrics: String? = null,
  val stationProviderName: String? = null,
  val currentContainerHashId: String? = null,
  val artistId: String? = null,
  val currentContainerIndex: Long? = null,
  val containerCollaboratorStatus: Long? = null,
  val albumEditorialVideos: String? = null,
  val currentContainerPersistentId: Long? = null,
  val isLibraryItem: Boolean? = null,
  val collectionPersistentId: Long? = null,
  val itemQueueId: Long? = null,
  val metadataKeyIsFromContinuousPlayback: Boolean? = null,
  val likeState: Long? = null,
  val metadataKeyStreamType: Long? = null,
  val radioLikeState: Long? = null,
  val itemReactionCount: Long? = null,
  val hasLyrics: Boolean? = null
) {
  companion object {
    /**
     * Expects at least 34 elements: a shorter list throws IndexOutOfBoundsException, and any
     * elements past index 33 are ignored.
     */
    fun fromList(pigeonVar_list: List<Any?>): AppleMusicExtra {
      // Each nullable cast lets null through but throws ClassCastException on a value of another
      // type; for the Long? slots a boxed Int such as 5 fails where 5L succeeds, and index 1 must
      // already hold an AMContainerType rather than a raw value.
      val isLiveRadioStation = pigeonVar_list[0] as Boolean?
      val currentContainerType = pigeonVar_list[1] as AMContainerType?
      val persistentId = pigeonVar_list[2] as Long?
      val playlistItemPersistentId = pigeonVar_list[3] as Long?
      val showComposerAsArtist = pigeonVar_list[4] as Boolean?
      val isVocalAttenuationAllowed = pigeonVar_list[5] as Boolean?
      val isPlaylistCollaborative = pigeonVar_list[6] as Boolean?
      val metadataKeyPlaybackEndpointType = pigeonVar_list[7] as Long?
      val artworkJoeColors = pigeonVar_list[8] as String?
      val albumId = pigeonVar_list[9] as String?
      val hasCustomLyrics = pigeonVar_list[10] as Boolean?
      val metadataKeyAudioFlavor = pigeonVar_list[11] as Long?
      val containerArtworkToken = pigeonVar_list[12] as String?
      val currentContainerId = pigeonVar_list[13] as String?
      val artworkBackgroundColor = pigeonVar_list[14] as Long?
      val mediaItemType = pigeonVar_list[15] as Long?
      val inLibrary = pigeonVar_list[16] as Boolean?
      val customLyrics = pigeonVar_list[17] as String?
      val stationProviderName = pigeonVar_list[18] as String?
      val currentContainerHashId = pigeonVar_list[19] as String?
      val artistId = pigeonVar_list[20] as String?
      val currentContainerIndex = pigeonVar_list[21] as Long?
      val containerCollaboratorStatus = pigeonVar_list[22] as Long?
      val albumEditorialVideos = pigeonVar_list[23] as String?
      val currentContainerPersistentId = pigeonVar_list[24] as Long?
      val isLibraryItem = pigeonVar_list[25] as Boolean?
      val collectionPersistentId = pigeonVar_list[26] as Long?
      val itemQueueId = pigeonVar_list[27] as Long?
      val metadataKeyIsFromContinuousPlayback = pigeonVar_list[28] as Boolean?
      val likeState = pigeonVar_list[29] as Long?
      val metadataKeyStreamType = pigeonVar_list[30] as Long?
      val radioLikeState = pigeonVar_list[31] as Long?
      val itemReactionCount = pigeonVar_list[32] as Long?
      val hasLyrics = pigeonVar_list[33] as Boolean?
      return AppleMusicExtra(isLiveRadioStation, currentContainerType, persistentId, playlistItemPersistentId, showComposerAsArtist, isVocalAttenuationAllowed, isPlaylistCollaborative, metadataKeyPlaybackEndpointType, artworkJoeColors, albumId, hasCustomLyrics, metadataKeyAudioFlavor, containerArtworkToken, currentContainerId, artworkBackgroundColor, mediaItemType, inLibrary, customLyrics, stationProviderName, currentContainerHashId, artistId, currentContainerIndex, containerCollaboratorStatus, albumEditorialVideos, currentContainerPersistentId, isLibraryItem, collectionPersistentId, itemQueueId, metadataKeyIsFromContinuousPlayback, likeState, metadataKeyStreamType, radioLikeState, itemReactionCount, hasLyrics)
    }
  }
  fun toList(): List<Any?> {
    // The order must mirror the indices in fromList, from isLiveRadioStation at 0 to hasLyrics at
    // 33, so the result always has 34 elements and null properties stay in place as null entries.
    return listOf(
      isLiveRadioStation,
      currentContainerType,
      persistentId,
      playlistItemPersistentId,
      showComposerAsArtist,
      isVocalAttenuationAllowed,
      isPlaylistCollaborative,
      metadataKeyPlaybackEndpointType,
      artworkJoeColors,
      albumId,
      hasCustomLyrics,
      metadataKeyAudioFlavor,
      containerArtworkToken,
      currentContainerId,
      artworkBackgroundColor,
      mediaItemType,
      inLibrary,
      customLyrics,
      stationProviderName,
      currentContainerHashId,
      artistId,
      currentContainerIndex,
      containerCollaboratorStatus,
      albumEditorialVideos,
      currentContainerPersistentId,
      isLibraryItem,
      collectionPersistentId,
      itemQueueId,
      metadataKeyIsFromContinuousPlayback,
      likeState,
      metadataKeyStreamType,
      radioLikeState,
      itemReactionCount,
      hasLyrics,
    )
  }
  override fun equals(other: Any?): Boolean {
    // Also returns false for null, since null is not an instance of this type.
    if (other !is AppleMusicExtra) {
      return false
    }
    // Comparing an instance with itself returns here without building two lists.
    if (this === other) {
      return true
    }
    // Builds a fresh list from each side and hands both to deepEquals, so equality depends on that
    // helper's element comparison rather than on the data class default.
    return NtMediaSessionPigeonPigeonUtils.deepEquals(toList(), other.toList())
  }

  /**
   * Hashes the same toList form that equals compares, so two instances holding equal values in
   * every slot give the same hash; a new 34-element list is built on every call.
   */
  override fun hashCode(): Int = toList().hashCode()
}
