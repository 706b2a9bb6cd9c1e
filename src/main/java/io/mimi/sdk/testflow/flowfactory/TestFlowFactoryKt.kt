package io.mimi.sdk.testflow.flowfactory
