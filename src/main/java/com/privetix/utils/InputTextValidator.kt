package com.privetix.utils

import android.util.Patterns
import android.widget.EditText

/**
 * Form checks. Each reads the field's text with leading and trailing blanks trimmed.
 */
object InputTextValidator {

    private fun value(editText: EditText): String = editText.text?.toString()?.trim() ?: ""

    fun hasText(editText: EditText): Boolean = value(editText).isNotEmpty()

    /** At least two words: a first and a last name. */
    fun checkFullName(editText: EditText): Boolean =
        value(editText).split(Regex("\\s+")).filter { it.isNotEmpty() }.size >= 2

    fun validateEmail(editText: EditText): Boolean =
        Patterns.EMAIL_ADDRESS.matcher(value(editText)).matches()

    /** A 10-digit mobile number. */
    fun validatePhone(editText: EditText): Boolean = value(editText).matches(Regex("[0-9]{10}"))

    /** A 10-digit mobile number that does not start with 0. */
    fun validateNumber(editText: EditText): Boolean = value(editText).matches(Regex("[1-9][0-9]{9}"))

    /** At least 6 characters. */
    fun validatePassword(editText: EditText): Boolean = value(editText).length >= 6

    /** At least 10 characters. */
    fun validateComment(editText: EditText): Boolean = value(editText).length >= 10

    /** Letters and digits only. */
    fun validatePromoCode(editText: EditText): Boolean = value(editText).matches(Regex("[A-Za-z0-9]+"))
}
