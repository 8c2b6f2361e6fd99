/*
 * Abstract base that combines a main-thread coroutine dispatcher with Delay and adds no members.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package coroutines.android

import kotlinx.coroutines.Delay
import kotlinx.coroutines.MainCoroutineDispatcher

abstract class MainDispatcher: MainCoroutineDispatcher(), Delay {

}
