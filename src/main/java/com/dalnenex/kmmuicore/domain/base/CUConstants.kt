/*
 * Top-level constants shared across the module: sentinel and size values, default numbers, a
 * default amount text, validity flags and allowed special characters.
 */
package com.dalnenex.kmmuicore.domain.base

/* General constant strings, presented as string empty or general constants to presentation. */
const val EMPTY_STRING = ""

const val API_INTERNET_MESSAGE = "No hay conexión a internet"

const val INDEX_NOT_FOUND = -1

const val EMPTY_LIST_SIZE = 0

const val MIN_VALUE = 0

const val MINIMAL_SIZE_LIST = 1

const val FULL_SCREEN_WIDTH = 1F

const val MIN_DOUBLE_VALUE = 0.0

const val MINIMAL_DOUBLE_VALUE = 1.0

const val INITIAL_AMOUNT = "$0.00 MXN"

const val END_PADDING_AMOUNT = 8

const val VALID_VALUE = true

const val INVALID_VALUE = false

/**
 * Both dollar signs stay literal because no identifier follows either one.
 */
const val specialChars = "@#$$%^&+=!"
