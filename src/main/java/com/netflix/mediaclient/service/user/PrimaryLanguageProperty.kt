/*
 * Property reference object whose get casts the receiver to UserProfile and returns its
 * primaryLanguage; a receiver that is not a UserProfile fails the cast.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import kotlin.jvm.internal.PropertyReference1Impl

internal object PrimaryLanguageProperty :
        PropertyReference1Impl(UserProfile::class.java,
                StringDecoder.decrypt(""),
                StringDecoder.decrypt(""),
                0) {
    override fun get(receiver: Any?): Any? =
        (receiver as UserProfile).primaryLanguage
}
