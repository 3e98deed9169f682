/*
 * True for null or zero-length strings; a string of only spaces counts as non-empty.
 */
package hlhj.fhp.burst

/** String emptiness checks for the burst screens. */
object EmptyUtil {
    fun isStringNull(s: String?): Boolean = s == null || s.isEmpty()
}
