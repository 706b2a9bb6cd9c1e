/*
 * Memberless marker type returned by MusicMetaData.parseData.
 */
package com.taltato.commBase.mediaplayer.entity

interface IMusicDataDTO
