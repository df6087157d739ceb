/*
 * Implements the country picker view contract by turning each call into a command object, passing
 * it through the shared mViewCommands queue and forwarding the call to every attached view. Each
 * public method runs the same steps in order: build the command, call beforeApply, return early
 * when no view is attached, call each view, then call afterApply. The nested command classes hold
 * the call's arguments so the queue can apply them again to a view that attaches later, through
 * apply, which calls applyToView. The strategy class given to each command's constructor decides
 * how the queue keeps or drops that command.
 */
package com.redmadrobot.evnovel.view.auth;

import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.model.app.CountryCode;
import com.redmadrobot.evnovel.model.recycler.DisplayableItem;

import java.util.List;

import com.redmadrobot.plazius.view.auth.CountryPickerView;
/**
 * Records commands for {@link CountryPickerView} and replays them to attached views.
 */
public class CountrySearchViewState extends com.arellomobile.mvp.viewstate.MvpViewState<CountryPickerView> implements CountryPickerView {

  @Override
  public void showLoading() {
    // The command is built and registered before the view check, so the queue records the call
    // even when no view is attached.
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    // With no view attached the method returns before afterApply, which leaves the command where
    // beforeApply put it, so a view that attaches later gets it on replay.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.showLoading();
    }

    // afterApply runs only after every attached view has handled the call; this is the point where
    // a strategy can drop a command that should run just once.
    mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showEmpty() {
    ShowEmptyCommand showEmptyCommand = new ShowEmptyCommand();
    mViewCommands.beforeApply(showEmptyCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.showEmpty();
    }

    mViewCommands.afterApply(showEmptyCommand);
  }

  @Override
  public void showContent(List<? extends DisplayableItem> items) {
    // The list reference is stored, not copied, so a replay passes the same list object that was
    // given here.
    ShowContentCommand showContentCommand = new ShowContentCommand(items);
    mViewCommands.beforeApply(showContentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.showContent(items);
    }

    mViewCommands.afterApply(showContentCommand);
  }

  @Override
  public void returnSelectedCountryAndClose(CountryCode countryCode) {
    // Like the other commands, it is built before the view check, so a selection made while no
    // view is attached is still held in the queue for the next view.
    ReturnCountryCommand returnCountryCommand = new ReturnCountryCommand(countryCode);
    mViewCommands.beforeApply(returnCountryCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.returnSelectedCountryAndClose(countryCode);
    }

    mViewCommands.afterApply(returnCountryCommand);
  }

  @Override
  public void clearSearchField() {
    ClearSearchFieldCommand clearSearchFieldCommand = new ClearSearchFieldCommand();
    mViewCommands.beforeApply(clearSearchFieldCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.clearSearchField();
    }

    mViewCommands.afterApply(clearSearchFieldCommand);
  }

  @Override
  public void updateClearButton(boolean visible) {
    // The flag is captured in the command, so a replay restores the same visibility that was last
    // requested.
    UpdateClearButtonCommand updateClearButtonCommand = new UpdateClearButtonCommand(visible);
    mViewCommands.beforeApply(updateClearButtonCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (CountryPickerView mView : mViews) {
      mView.updateClearButton(visible);
    }

    mViewCommands.afterApply(updateClearButtonCommand);
  }

  /**
   * The second constructor argument is a strategy class; shown and empty use SingleStateStrategy, the clear-field
   * and clear-button commands use AddToEndSingleStrategy, and returning a country uses OneExecutionStateStrategy, so the queue treats these
   * groups differently.
   */
  public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * The queue deals only in MvpView; the cast holds because this state is typed to
     * CountryPickerView.
     */
    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    ShowLoadingCommand() {
      // The first argument is the tag naming the replayed method. Under SingleStateStrategy,
      // loading, empty and content each clear the queue before they are added, so after loading
      // then content only content remains to replay.
      super("showLoading", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
    }

    public void applyToView(CountryPickerView view) {
      view.showLoading();
    }
  }


  public class ShowEmptyCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    ShowEmptyCommand() {
      super("showEmpty", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
    }

    public void applyToView(CountryPickerView view) {
      view.showEmpty();
    }
  }


  public class ShowContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * Holds the items passed to showContent; applyToView hands this same reference back to the
     * view.
     */
    public final List<? extends DisplayableItem> countries;

    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    ShowContentCommand(List<? extends DisplayableItem> items) {
      super("showContent", com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class);
      this.countries = items;
    }

    public void applyToView(CountryPickerView view) {
      view.showContent(countries);
    }
  }


  public class ReturnCountryCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * The selected country, passed to every view that applies this command.
     */
    public final CountryCode country;

    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    ReturnCountryCommand(CountryCode countryCode) {
      // This is the only command here with OneExecutionStateStrategy, which sets selecting a country apart from the
      // display commands around it.
      super("returnSelectedCountryAndClose", com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class);
      this.country = countryCode;
    }

    public void applyToView(CountryPickerView view) {
      view.returnSelectedCountryAndClose(country);
    }
  }


  public class ClearSearchFieldCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    ClearSearchFieldCommand() {
      super("clearSearchField", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(CountryPickerView view) {
      view.clearSearchField();
    }
  }


  public class UpdateClearButtonCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * The requested visibility; with AddToEndSingleStrategy only the latest value stays queued, so
     * calling with true and then false replays as false.
     */
    public final boolean visible;

    @Override
    public void apply(MvpView view) {
      applyToView((CountryPickerView) view);
    }

    UpdateClearButtonCommand(boolean visible) {
      super("updateClearButton", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    public void applyToView(CountryPickerView view) {
      view.updateClearButton(visible);
    }
  }

}
