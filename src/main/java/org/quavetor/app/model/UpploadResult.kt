/*
 * Mutable holder pairing att_id with path; both start empty until assigned.
 */
package org.quavetor.app.model

class UpploadResult {

    var att_id = ""

    var path = ""

}
