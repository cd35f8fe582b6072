/*
 * Each model type names its model file; only U2NET exists.
 */
package dev.eren.removebg.common

enum class ModelTypes(val fileName: String) {

    U2NET("u2net.ptl");

}
