package ru.evnovel.guestapp.model.search

/** Two states of search list */
enum class SearchListState {
    /**
     * Two states of the search list; code switching on it must handle both.
     */
    EXPANDED,
    COLLAPSED
}
