package coroutines.queue

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import symbols.LinkedListSymbols

class ConditionalAddOp(queue: QueueNode, val predicate: AddCondition) : LockFreeLinkedListNode.CondAddOp(queue) {
    /**
     * Returning null lets the add go ahead; CONDITION_FALSE cancels it.
     */
    override fun prepare(affected: LockFreeLinkedListNode): Any? = if (predicate.isMet()) null else LinkedListSymbols.CONDITION_FALSE
}
