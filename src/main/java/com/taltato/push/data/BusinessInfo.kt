package com.taltato.push.data

/**
 * The business payload of a push message ("pushContent"), decoded by Gson into the subclass a
 * push-fed card names in PushReceiverCardProvider.getTypeToken().
 */
abstract class BusinessInfo
