/*
 * Wraps a Paginator over history items from HistoryApi. It exposes the pager's state stream and
 * forwards lifecycle calls to the pager.
 */
package com.redmadrobot.evnovel.usecase.history

import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.plazius.navigation.PaginationState
import com.redmadrobot.plazius.navigation.Paginator
import com.redmadrobot.evnovel.repository2.HistoryApi
import io.reactivex.Observable

class HistoryPager(
	private val historyRepository: HistoryApi
) {
	private val pager = Paginator.create<HistoryItem, Unit>{
		// The page number is not used; offset, limit and reload go straight to getHistory.
		setApiFetcher { page, offset, limit, reload ->
			historyRepository
				.getHistory(offset, limit, reload)
		}
	}

	init {
		// Loading starts at construction, before anything observes the states.
		pager.reload()
	}

	fun observeItems(): Observable<PaginationState<HistoryItem, Unit>> {
		return pager.states.applyIoToMain()
	}


	fun resume() {
		pager.requestPrevious()
	}

	fun pause() {
		pager.requestNext()
	}

	fun refresh() {
		pager.reload()
	}

	fun dispose() {
		pager.dispose()
	}
}
