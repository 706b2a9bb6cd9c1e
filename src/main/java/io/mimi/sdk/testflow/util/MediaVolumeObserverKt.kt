package io.mimi.sdk.testflow.util
