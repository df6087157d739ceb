/*
 * Queues pending reload states for a consumer. Each publish removes the queued head under a lock
 * and offers its merge with the new state. awaitState blocks up to 30 seconds and splits BOTH into
 * NEXT returned now and PREV queued next. Condition data is kept apart and overwritten by each
 * sendWithCondition.
 */
package com.redmadrobot.plazius.navigation

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Хранит в очереди состояния обновления, которые необходимо отработать.
 */
class ReloadQueue<ReloadConditionData> {
	companion object {
		private var timeoutSeconds = 30L
	}

	private var conditionData: ReloadConditionData? = null
	private val stateQueue = LinkedBlockingQueue<ReloadState>()

	private fun publish(state: ReloadState) {
		synchronized(this) {
			val nextState = stateQueue.poll()
			stateQueue.offer(merge(nextState, state))
		}
	}

	fun send(state: ReloadState) {
		publish(state)
	}

	fun sendWithCondition(
		state: ReloadState,
		conditionData: ReloadConditionData
	) {
		this.conditionData = conditionData
		publish(state)
	}

	/**
	 * RESET wins over everything, then BOTH. Otherwise differing states become BOTH. For example,
	 * PREV+NEXT gives BOTH and NEXT+NEXT gives NEXT.
	 */
	private fun merge(nextState: ReloadState?, state: ReloadState): ReloadState {
		var resultState = state
		if (nextState != null) {
			resultState = when {
				state == ReloadState.RESET || nextState == ReloadState.RESET -> ReloadState.RESET
				state == ReloadState.BOTH || nextState == ReloadState.BOTH -> ReloadState.BOTH
				state != nextState -> ReloadState.BOTH
				else -> state
			}
		}
		return resultState
	}

	/**
	 * Returns null when nothing arrives within the timeout.
	 */
	fun awaitState(): ReloadState? {
		return stateQueue.poll(timeoutSeconds, TimeUnit.SECONDS)
			?.also {
				synchronized(this) {
					if (it == ReloadState.BOTH) {
						stateQueue.offer(ReloadState.PREV)
						return ReloadState.NEXT
					}
				}
			}
	}

	fun getConditionData(): ReloadConditionData? {
		return conditionData
	}
}
