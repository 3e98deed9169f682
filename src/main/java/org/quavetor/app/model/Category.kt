/*
 * Holds one category's id and display name; both stay null until filled.
 */
package org.quavetor.app.model

/**
 * A category a tip-off is filed under (getCategory).
 */
class Category {
    var id: String? = null
    var name: String? = null
}
