/*
 * Conditional add step for a lock-free linked list: prepare returns null, letting the insert go
 * ahead, only while the AddCondition reports isMet. Otherwise it returns CONDITION_FALSE and the
 * node is not added.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines.queue

import kotlinx.coroutines.internal.LockFreeLinkedListNode
import kotlinx.coroutines.internal.CONDITION_FALSE

class ConditionalAddOp(queue: LockFreeLinkedListNode, val predicate: AddCondition) : LockFreeLinkedListNode.CondAddOp(queue) {
    override fun prepare(affected: LockFreeLinkedListNode): Any? = if (predicate.isMet()) null else CONDITION_FALSE
}
