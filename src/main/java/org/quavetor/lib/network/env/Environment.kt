/*
 * Two deployment environments, each paired with the asset folder that holds its config.
 */
package org.quavetor.lib.network.env

enum class Environment(val envPath: String) {
    DEV("dev"),
    PROD("prod");
}
