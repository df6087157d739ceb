/*
 * Turns every call made on the SMS code view into a command, pushes it through the shared
 * mViewCommands queue and forwards it to every attached view, so a view that attaches later can be
 * brought up to date. Each public method follows the same order: build the command, call
 * beforeApply, return early if no view is attached, call every view, then call afterApply. Each
 * nested command stores the call's argument. Its apply method casts the generic MvpView back to
 * SmsCodeView before calling the matching view method.
 */
package com.redmadrobot.evnovel.view.auth;


import com.redmadrobot.plazius.view.auth.SmsCodeView;
/**
 * Records commands for {@link SmsCodeView} and replays them to attached views.
 */
public class SmsCodeViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SmsCodeView> implements SmsCodeView {

  @Override
  public void showErrorSms(String error) {
    // The command is built and passed to beforeApply before the view check. Under SkipStrategy the
    // queue keeps nothing, so an error raised while no view is attached reaches no view at all.
    ShowErrorSmsCommand showErrorSmsCommand = new ShowErrorSmsCommand(error);
    mViewCommands.beforeApply(showErrorSmsCommand);

    // Returning here skips afterApply and leaves the queue as beforeApply left it, ready for views
    // that attach later.
    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.showErrorSms(error);
    }

    mViewCommands.afterApply(showErrorSmsCommand);
  }

  @Override
  public void showError(String error) {
    ShowErrorCommand showErrorCommand = new ShowErrorCommand(error);
    mViewCommands.beforeApply(showErrorCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.showError(error);
    }

    mViewCommands.afterApply(showErrorCommand);
  }

  @Override
  public void updateDelayTime(String delayTime) {
    // The countdown text goes into the command. With AddToEndSingleStrategy a newer value replaces
    // the queued one, so after 0:30 and then 0:29 a returning view replays only 0:29.
    UpdateDelayTimeCommand updateDelayTimeCommand = new UpdateDelayTimeCommand(delayTime);
    mViewCommands.beforeApply(updateDelayTimeCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.updateDelayTime(delayTime);
    }

    mViewCommands.afterApply(updateDelayTimeCommand);
  }

  @Override
  public void onDelayTimeExpired() {
    // Carries no argument. It is queued like the timer updates, so a view that attaches after the
    // countdown ends still learns that it expired.
    OnDelayTimeExpiredCommand onDelayTimeExpiredCommand = new OnDelayTimeExpiredCommand();
    mViewCommands.beforeApply(onDelayTimeExpiredCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.onDelayTimeExpired();
    }

    mViewCommands.afterApply(onDelayTimeExpiredCommand);
  }

  @Override
  public void showContent() {
    // This showContent takes no arguments, so its command carries no data and only switches the
    // view back to its content.
    ShowContentCommand showContentCommand = new ShowContentCommand();
    mViewCommands.beforeApply(showContentCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.showContent();
    }

    mViewCommands.afterApply(showContentCommand);
  }

  @Override
  public void hideKeyboard() {
    // hideKeyboard is queued like display state, so under AddToEndSingleStrategy it is also
    // replayed to a view that attaches later.
    HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
    mViewCommands.beforeApply(hideKeyboardCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.hideKeyboard();
    }

    mViewCommands.afterApply(hideKeyboardCommand);
  }

  @Override
  public void showLoading() {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
    mViewCommands.beforeApply(showLoadingCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.showLoading();
    }

    mViewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void showMessage(int messageResId) {
    // The int is passed to the view unchanged; this state does not resolve it to text.
    ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageResId);
    mViewCommands.beforeApply(showMessageCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.showMessage(messageResId);
    }

    mViewCommands.afterApply(showMessageCommand);
  }

  @Override
  public void clearState() {
    // Built and queued before the view check, so the reset is also replayed to a view that
    // attaches later.
    ClearStateCommand clearStateCommand = new ClearStateCommand();
    mViewCommands.beforeApply(clearStateCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.clearState();
    }

    mViewCommands.afterApply(clearStateCommand);
  }

  @Override
  public void returnErrorToAuthActivity(String message) {
    // Unlike showError and showErrorSms, this message travels under AddToEndSingleStrategy, so it
    // is kept in the queue and replayed to a view that attaches after it was sent.
    ReturnErrorToAuthActivityCommand returnErrorToAuthActivityCommand = new ReturnErrorToAuthActivityCommand(message);
    mViewCommands.beforeApply(returnErrorToAuthActivityCommand);

    if (mViews == null || mViews.isEmpty()) {
      return;
    }

    for (SmsCodeView mView : mViews) {
      mView.returnErrorToAuthActivity(message);
    }

    mViewCommands.afterApply(returnErrorToAuthActivityCommand);
  }

  /**
   * Only the two error commands use SkipStrategy; every other command of this state uses AddToEndSingleStrategy, so the queue
   * treats errors apart from the rest.
   */
  public class ShowErrorSmsCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * Error text for this command; under SkipStrategy it only reaches views that were attached
     * when it was raised.
     */
    public final String errorSms;

    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      // Casts the queue's MvpView back to SmsCodeView; the cast holds because the state is typed
      // to SmsCodeView.
      applyToView((SmsCodeView) view);
    }

    ShowErrorSmsCommand(String error) {
      super("showErrorSms", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.errorSms = error;
    }

    public void applyToView(SmsCodeView view) {
      view.showErrorSms(errorSms);
    }
  }


  public class ShowErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    public final String error;

    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ShowErrorCommand(String error) {
      super("showError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
      this.error = error;
    }

    public void applyToView(SmsCodeView view) {
      view.showError(error);
    }
  }


  public class UpdateDelayTimeCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * The latest countdown text, as given to updateDelayTime.
     */
    public final String delayTime;

    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    UpdateDelayTimeCommand(String delayTime) {
      super("updateDelayTime", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.delayTime = delayTime;
    }

    public void applyToView(SmsCodeView view) {
      view.updateDelayTime(delayTime);
    }
  }


  public class OnDelayTimeExpiredCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    OnDelayTimeExpiredCommand() {
      super("onDelayTimeExpired", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(SmsCodeView view) {
      view.onDelayTimeExpired();
    }
  }


  public class ShowContentCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ShowContentCommand() {
      super("showContent", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(SmsCodeView view) {
      view.showContent();
    }
  }


  public class HideKeyboardCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    HideKeyboardCommand() {
      super("hideKeyboard", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(SmsCodeView view) {
      view.hideKeyboard();
    }
  }


  public class ShowLoadingCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ShowLoadingCommand() {
      // Uses the same AddToEndSingleStrategy as the rest, so repeated loading calls leave one
      // loading command in the queue, at its end.
      super("showLoading", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(SmsCodeView view) {
      view.showLoading();
    }
  }


  public class ShowMessageCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * Resource id that replay forwards unchanged to showMessage.
     */
    public final int messageResId;

    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ShowMessageCommand(int messageResId) {
      super("showMessage", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.messageResId = messageResId;
    }

    public void applyToView(SmsCodeView view) {
      view.showMessage(messageResId);
    }
  }


  public class ClearStateCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ClearStateCommand() {
      // This command goes through the same AddToEndSingleStrategy strategy as the others, so a later command in the
      // queue can still be replayed after it.
      super("clearState", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
    }

    public void applyToView(SmsCodeView view) {
      view.clearState();
    }
  }


  public class ReturnErrorToAuthActivityCommand extends com.arellomobile.mvp.viewstate.ViewCommand {
    /**
     * The message passed to returnErrorToAuthActivity on each view that applies this command.
     */
    public final String message;

    @Override
    public void apply(com.arellomobile.mvp.MvpView view) {
      applyToView((SmsCodeView) view);
    }

    ReturnErrorToAuthActivityCommand(String message) {
      super("returnErrorToAuthActivity", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
      this.message = message;
    }

    public void applyToView(SmsCodeView view) {
      view.returnErrorToAuthActivity(message);
    }
  }

}
