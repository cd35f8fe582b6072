/*
 * Data class holding the ip, country and cc strings; two instances are equal when all three match.
 */
package app.util

data class IpInfo(val ip: String, val country: String, val cc: String)
