/*
 * Gives each API subclass a Retrofit service of the type named by its generic argument, loaded
 * from the shared CustomClient during construction.
 */
package org.quavetor.lib.network

import java.lang.reflect.ParameterizedType

/**
 * 描述：通过反射获得类的class
 *
 */

@Suppress("UNCHECKED_CAST")
open class BaseApi<T> {

    protected var mService: T

    init {
        mService = CustomClient.getInstance().loadService(getHttpServiceClass()!!)
    }

    private fun getHttpServiceClass(): Class<T>? {
        // For class UserApi : BaseApi<UserService>(), this is BaseApi<UserService>, so argument 0
        // is UserService. An argument that is itself generic is not a Class and gives null.
        val type = javaClass.genericSuperclass
        if (type !is ParameterizedType) {
            return null
        }
        val classParameters = (type as ParameterizedType).actualTypeArguments
        return if (classParameters.isNotEmpty() && classParameters[0] is Class<*>) {
            classParameters[0] as Class<T>
        } else {
            null
        }
    }

}
