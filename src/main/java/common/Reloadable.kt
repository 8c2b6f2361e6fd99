package common

/** A screen whose content can be built again. */
interface Reloadable {
    fun reload()
}
