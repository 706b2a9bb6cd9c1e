package com.taltato.donphan.core.protocol
