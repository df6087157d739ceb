/*
 * Presents tag groups for a search filter, letting the user toggle tags, search them by name,
 * clear them and apply the selection. Tags loaded by searchUseCase go into tagGroups, and each
 * change pushes a flat item list into contentListSource. subscribeToContent then prepends a search
 * field, diffs the list against the previous one and passes it to the view. localSelectedSet is a
 * working copy of the caller's initialSelectedTagsId, and comparing the two decides whether the
 * apply button is shown.
 */
package ru.evnovel.guestapp.presentation.presenter.search

import com.arellomobile.mvp.InjectViewState
import com.jakewharton.rxrelay2.BehaviorRelay
import com.redmadrobot.evnovel.analytics.AnalyticsTracker
import com.redmadrobot.plazius.di.ComponentRegistry
import com.redmadrobot.evnovel.extensions.applyIoToMain
import com.redmadrobot.evnovel.extensions.asSingletonList
import com.redmadrobot.evnovel.extensions.exhaustive
import com.redmadrobot.evnovel.extensions.minExecutionTime
import com.redmadrobot.evnovel.extensions.subscribeIgnore
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.recycler.DisplayableItem
import com.redmadrobot.plazius.permissions.LocationPermissions
import com.redmadrobot.plazius.presentation.presenters.BasePresenter
import com.redmadrobot.plazius.ui.adapter.calculateDiff
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.evnovel.guestapp.model.common.EmptyItem
import ru.evnovel.guestapp.model.search.SearchFieldItem
import ru.evnovel.guestapp.model.search.TagGroupMoreItem
import ru.evnovel.guestapp.model.search.TagGroupTitleItem
import ru.evnovel.guestapp.model.tag.PlaceTag
import ru.evnovel.guestapp.model.tag.PlaceTagGroup
import ru.evnovel.guestapp.presentation.view.main_search.TagsGroupsView
import ru.evnovel.guestapp.ui.adapters.diff.TagGroupDiff
import ru.evnovel.guestapp.usecase.search.GetTagsAction
import ru.evnovel.guestapp.usecase.search.SearchUseCase

@InjectViewState
class TagGroupsPresenter(
        private val initialSelectedTagsId: MutableSet<Int>
) : BasePresenter<TagsGroupsView>() {

    @Inject lateinit var searchUseCase: SearchUseCase
    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var permissionsManager: LocationPermissions

    /**
     * Working copy, so toggling leaves the caller's set untouched; only onClearClicked changes
     * initialSelectedTagsId as well.
     */
    private val localSelectedSet: MutableSet<Int> = initialSelectedTagsId.toMutableSet()
    private val tagGroups: MutableList<PlaceTagGroup> = mutableListOf()

    /**
     * The relay keeps its latest list and replays it to a new subscriber, so a list emitted before
     * subscribeToContent runs still reaches the view.
     */
    private val contentListSource = BehaviorRelay.create<List<DisplayableItem>>()

    private companion object {
        const val ANIMATION_DELAY = 250L
        const val MAX_TAGS_IN_GROUP = 7
    }

    /**
     * Injection runs during construction, so the lateinit fields are set before onFirstViewAttach
     * uses them.
     */
    init {
        ComponentRegistry
                .instance
                .componentManager.getMapComponent()
                .inject(this)
    }

    override fun onFirstViewAttach() {
        loadData()
        subscribeToContent()
    }

    fun onSearchFieldChanged(query: CharSequence) {
        // A blank query restores the grouped layout; any other query shows a flat list of matching
        // tags without titles or more items.
        val itemsToShow = if (query.isBlank()) tagGroups.toAdapterList() else tagGroups.searchTags(query)
        contentListSource.accept(itemsToShow)
    }

    fun onTagClicked(tag: PlaceTag) {
        if (localSelectedSet.contains(tag.id)) {
            localSelectedSet.remove(tag.id)
        } else {
            localSelectedSet.add(tag.id)
        }

        viewState.updateSelectedTags(localSelectedSet)
        onTagsStateChanged()
    }

    fun onClearClicked() {
        localSelectedSet.clear()
        // Clearing the initial set too makes the empty selection the new baseline, so the apply
        // button hides and the empty result is reported at once through setResult.
        initialSelectedTagsId.clear()
        viewState.updateSelectedTags(localSelectedSet)
        viewState.setResult(localSelectedSet)
        onTagsStateChanged()
    }

    fun onApplyClicked() {
        val isGeolocationEnabled = permissionsManager.hasAllLocationPermissions()
        // Tag ids reach analytics as strings.
        val selectedTagIds = localSelectedSet.map { it.toString() }
        analytics.trackEvent(
                Events.searchFiltersAccepted(
                        locationEnable = isGeolocationEnabled,
                        selectedTags = selectedTagIds
                )
        )
        viewState.closeWithResult(localSelectedSet)
    }

    fun onMoreClick(group: PlaceTagGroup) {
        viewState.switchToTagsScreen(group, localSelectedSet)
    }

    /**
     * The child screen received the full localSelectedSet in onMoreClick, so its result replaces
     * the whole selection, not only this group's tags.
     */
    fun onSelectGroupTagsResult(tagGroup: PlaceTagGroup, selectedTagIds: Set<Int>) {
        localSelectedSet.clear()
        localSelectedSet.addAll(selectedTagIds)

        // Only the returned group gets its tags re-sorted against the new selection; a group with
        // null tags is sorted as an empty list.
        val sortedGroupTags = searchUseCase.sortData(tagGroup.tags ?: emptyList(), selectedTagIds)
        val updatedGroups = tagGroups.map {
            if (it.id == tagGroup.id) {
                it.copy(tags = sortedGroupTags)
            } else {
                it
            }
        }
        // tagGroups is a val list, so its contents are replaced in place.
        tagGroups.clear()
        tagGroups.addAll(updatedGroups)

        onTagsStateChanged()
        viewState.updateSelectedTags(localSelectedSet)
        contentListSource.accept(tagGroups.toAdapterList())
    }

    private fun loadData() {
        safeSubscribe {
            // The request takes at least ANIMATION_DELAY milliseconds; an empty result or an error
            // closes the screen instead of showing an empty list.
            searchUseCase.getTags(initialSelectedTagsId)
                    .minExecutionTime(ANIMATION_DELAY, TimeUnit.MILLISECONDS)
                    .applyIoToMain()
                    .subscribeIgnore { action ->
                        when (action) {
                            is GetTagsAction.Empty,
                            is GetTagsAction.ShowError -> viewState.close()
                            is GetTagsAction.ShowTags -> {
                                // Appends rather than replaces, relying on loadData running once
                                // from onFirstViewAttach.
                                tagGroups.addAll(action.tagGroups)
                                contentListSource.accept(tagGroups.toAdapterList())
                                onTagsStateChanged()
                            }
                        }.exhaustive
                    }
        }
    }

    private fun subscribeToContent() {
        safeSubscribe {
            contentListSource
                    .map {
                        // The search field is always first; a search with no matches yields
                        // exactly [SearchFieldItem, EmptyItem].
                        SearchFieldItem.asSingletonList() + it.ifEmpty { EmptyItem().asSingletonList() }
                    }
                    .calculateDiff { old, new -> TagGroupDiff(old, new) }
                    .applyIoToMain()
                    .subscribeIgnore { viewState.showContent(it) }
        }
    }

    /**
     * Каждая группа тегов раскрывается на
     *
     *  (1) заголовок с названием группы,
     *  (2) список тегов в этой группе, максимум [MAX_TAGS_IN_GROUP] тегов
     *  (3) элемент сообщающий, что есть еще список дополнительных тегов,
     *      если исходный список длиннее [MAX_TAGS_IN_GROUP]
     *
     */
    private fun List<PlaceTagGroup>.toAdapterList(): List<DisplayableItem> {
        return map { group ->
            val displayedGroupTags: List<DisplayableItem> = when {
                // The elvis operator binds tighter than the comparison, so null tags count as 0
                // and show nothing. For example, a group of 10 tags shows its first 7 plus a more
                // item. That item counts selected tags only among those 7, so with 2 selected
                // there and 1 among the hidden 3, it gets 2.
                group.tags?.count() ?: 0 <= MAX_TAGS_IN_GROUP -> group.tags ?: emptyList()
                else -> {
                    val selectedTagsCount = group
                            .tags
                            ?.take(MAX_TAGS_IN_GROUP)
                            ?.count { localSelectedSet.contains(it.id) }
                    group.tags
                            ?.take(MAX_TAGS_IN_GROUP)
                            .orEmpty() + TagGroupMoreItem(selectedTagsCount, group)
                }
            }

            TagGroupTitleItem(group.name).asSingletonList() + displayedGroupTags
        }
                .flatten()
    }

    /**
     * Matching is case-insensitive against the trimmed query across all groups, and a tag present
     * in two groups appears twice.
     */
    private fun List<PlaceTagGroup>.searchTags(query: CharSequence): List<DisplayableItem> {
        val trimmedQuery = query.trim()
        return map { it.tags ?: emptyList() }
                .flatten()
                .filter { it.name.contains(trimmedQuery, true) }
    }

    private fun onTagsStateChanged() {
        // Set equality compares contents. For example, with an initial selection of {3}, toggling
        // 5 on and then off restores equality, so apply hides again.
        val isApplyButtonVisible = localSelectedSet != initialSelectedTagsId
        val isClearButtonVisible = localSelectedSet.isNotEmpty()

        viewState.toggleApplyButton(isApplyButtonVisible)
        viewState.toggleCleanTagsButton(isClearButtonVisible)
    }
}
