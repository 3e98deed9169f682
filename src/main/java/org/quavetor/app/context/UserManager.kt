/*
 * Reads the platform user anew on every access, so logins and logouts show at once; with no user,
 * the user's id, photo and nickname are empty strings.
 */
package org.quavetor.app.context

import com.pelnelix.ventures.bean.TMUser
import com.pelnelix.ventures.bean.utils.TMSharedPUtil

/**
 * The logged-in user of the platform (TMSharedPUtil's TMUser) as this part needs it: every request
 * carries its id and channel (the site code); comments and votes carry its nickname and avatar.
 */
object UserManager {
    private val user: TMUser?
        get() = TMSharedPUtil.getTMUser(DiscloseApplication.instance)

    fun isLogined(): Boolean = user != null

    fun getUserId(): String = user?.let { it.member_id.toString() } ?: ""

    fun getChannelId(): String {
        val context = DiscloseApplication.instance
        // The channel falls back from the user's site_code to the base config's siteCode, then to
        // an empty string, so it can have a value before login.
        return user?.site_code ?: TMSharedPUtil.getTMBaseConfig(context)?.siteCode ?: ""
    }

    val photo: String
        get() = user?.head_pic ?: ""

    val nickname: String
        get() = user?.let { it.member_nickname ?: it.member_name } ?: ""
}
