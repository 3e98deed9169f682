/*
 * Empty class with no fields, so an instance carries meaning only through its type.
 */
package org.quavetor.lib.event

class ConnectedFailedEvent
