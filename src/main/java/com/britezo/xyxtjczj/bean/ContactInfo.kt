/*
 * Immutable data class holding an id, a Long value and a package name.
 */
package com.britezo.xyxtjczj.bean

data class ContactInfo(
        val id: Int,
        val contactInfo: Long,
        val packageName:String,
)
