package coroutines.queue

/** Whether ConditionalAddOp may go ahead with its add. */
fun interface AddCondition {
    fun isMet(): Boolean
}
