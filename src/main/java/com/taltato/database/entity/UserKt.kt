@file:JvmName("UserKt")

package com.taltato.database.entity

const val GENDER_MALE = 0 //男
const val GENDER_FEMALE = 1 //女
const val GENDER_NOT_SET = -1 //未设置
/**
 * TIME_HOUR * TIME_UNIT * TIME_UNIT gives 1 * 60 * 60 = 3600 seconds.
 */
const val TIME_HOUR = 1//一小时
const val TIME_SECOND = 1000//获取系统时间毫秒 millis
const val TIME_UNIT = 60//60进制
