/*
 * Defines the integer gender codes that User uses, where -1 marks an unset gender.
 */
@file:JvmName("UserKt")

package com.taltato.user

// 性别枚举
const val GENDER_MALE = 0
const val GENDER_FEMALE = 1
const val GENDER_NOT_SET = -1
