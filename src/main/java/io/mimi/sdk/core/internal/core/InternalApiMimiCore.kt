/*
 * Combines the public core services with internal events and debug access in one type.
 */
package io.mimi.sdk.core.internal.core

import io.mimi.sdk.core.MimiCoreServices

internal interface InternalApiMimiCore : MimiCoreServices, InternalMimiEvents, InternalMimiCoreDebug
