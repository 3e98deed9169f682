/*
 * Checks strings as cell phones, fixed phones or emails, masks phone numbers, and hashes text to
 * upper-case hex MD5. Each check returns false for empty input before any pattern runs.
 */
package org.quavetor.lib.utils.extends_

import android.text.TextUtils

import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.regex.Pattern

private const val MAIL_REGEX =
    """([_A-Za-z0-9-]+)(\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\.[A-Za-z0-9-]+)*(\.[A-Za-z]{2,})"""
/**
 * Pattern.matches must match the whole string, so this accepts exactly 11 digits that start with
 * 1.
 */
private const val CELL_PHONE_REGEX = "(1)[0-9]{10}$"
private const val REGEX_FIXED_PHONE = "^(010|02\\d|0[3-9]\\d{2})?\\d{6,8}$"

fun String?.isPhone(): Boolean {
    return if (TextUtils.isEmpty(this)) false
    else Pattern.matches(CELL_PHONE_REGEX, this)
}

fun String?.toSecretPhone(): String? {
    // Example: "13812345678" is a phone and becomes "138****5678", "abcdefgh" becomes "abcd****",
    // and strings of four or fewer characters come back unchanged.
    return if(TextUtils.isEmpty(this) || this!!.length<=4) this
    else if(this.isPhone()) this.substring(0, 3) + "****" + this.substring(7)
    else this.substring(0, this.length - 4) + "****"
}

fun String.isFixedPhone(): Boolean {
    return if (TextUtils.isEmpty(this)) false
    else Pattern.matches(REGEX_FIXED_PHONE, this)
}

fun String.isEmail(): Boolean {
    return if (TextUtils.isEmpty(this)) false
    else Pattern.matches(MAIL_REGEX, this)
}

fun String.toMd5(): String {
    try {
        val hash = MessageDigest.getInstance("MD5").digest(this.toByteArray(charset("utf-8")))
        return toHex(hash)
    } catch (e: Exception) {
        throw RuntimeException(e)
    }
}

private fun toHex(bytes: ByteArray): String {
    val hexDigits = "0123456789ABCDEF".toCharArray()
    val ret = StringBuilder(bytes.size * 2)
    for (i in bytes.indices) {
        // The high nibble is written first, and it is masked after the shift so that a negative
        // byte still gives an index from 0 to 15; byte -1 gives "FF".
        ret.append(hexDigits[bytes[i].toInt() shr 4 and 0x0f])
        ret.append(hexDigits[bytes[i].toInt() and 0x0f])
    }
    return ret.toString()
}
