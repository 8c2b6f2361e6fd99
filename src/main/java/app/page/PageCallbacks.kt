package app.page

/**
 * A page's enter, exit and return.
 */
interface PageCallbacks {
    fun onEnter()
    fun onExit()
    fun onReturn()
}
