package io.mimi.sdk.core.internal.processing
