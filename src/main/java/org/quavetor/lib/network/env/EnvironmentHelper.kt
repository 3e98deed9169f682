/*
 * Stores a chosen environment name in preferences through PreUtil and maps such a name to an
 * Environment value. The API base URL comes from TMServerConfig with a trailing slash appended,
 * independent of the stored name.
 */
package org.quavetor.lib.network.env

import com.pelnelix.ventures.config.TMServerConfig
import org.quavetor.lib.utils.PreUtil

object EnvironmentHelper {

    private const val KEY_ENV = "ENV"

    private fun getEnvironment(): String? = PreUtil.getValue(KEY_ENV, "")

    fun changeEnvironment(envName: String) = PreUtil.setValue(KEY_ENV, envName)

    fun getApiUrl(): String = TMServerConfig.BASE_URL + "/"

    /**
     * A null or empty name counts as "prod". Matching against the enum names ignores case, and any
     * unknown name, such as "staging", also falls back to PROD.
     */
    private fun matchEnv(localEnv: String?): org.quavetor.lib.network.env.Environment {
        var env = localEnv
        if (env == null || env.isEmpty()) {
            env = "prod"
        }
        return if (env.equals(org.quavetor.lib.network.env.Environment.DEV.name, ignoreCase = true)) {
            org.quavetor.lib.network.env.Environment.DEV
        } else if (env.equals(org.quavetor.lib.network.env.Environment.PROD.name, ignoreCase = true)) {
            org.quavetor.lib.network.env.Environment.PROD
        } else {
            org.quavetor.lib.network.env.Environment.PROD
        }
    }
}
