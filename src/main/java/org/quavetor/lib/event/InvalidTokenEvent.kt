/*
 * Has no fields or members, so only its type tells receivers anything.
 */
package org.quavetor.lib.event

class InvalidTokenEvent
