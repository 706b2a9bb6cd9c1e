package com.taltato.base.view

/**
 * Width bounds between the SMALL, MEDIUM and EXPANDED size classes.
 */
const val SMALL_SIZE = 480f

const val MEDIUM_SIZE = 840f


/**
 * Size class values, ordered from narrowest to widest.
 */
const val SMALL = 0

const val MEDIUM = 1

/**
 * Values above SMALL_SIZE and MEDIUM_SIZE map to wider classes.
 */
const val EXPANDED = 2

/**
 * max font scale
 */
private const val MAX_FONT_SIZE = 1.06f
/**
 * max density scale
 */
private const val MAX_SCALE_DENSITY = 2.75f
/**
 * screen width / height ratio
 */
private const val RADIO = 0.885f
/**
 * os title dialog & toast font size
 */
private const val OS_DIALOG_TITLE_SIZE = 24f
/**
 * os text dialog font size
 */
private const val OS_DIALOG_MESSAGE_SIZE = 14f
/**
 * density level range 0 - 1
 */
private const val DENSITY_LEVEL = 0.8F
