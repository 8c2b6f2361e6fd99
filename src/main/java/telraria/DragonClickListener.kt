package telraria

/** What the merge-game card at the top of the levels grid calls when tapped. */
interface DragonClickListener {
    fun onTelraRiaClick()
}
