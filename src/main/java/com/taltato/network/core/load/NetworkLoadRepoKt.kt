package com.taltato.network.core.load
