package io.mimi.hte
