/*
 * Implements PaymentDataView as a view state with one call. showPaymentItem wraps the
 * CheckInScreen2 in an ApplyStateCommand, queues it, forwards it to every attached view, then
 * calls afterApply; the forwarding and afterApply are skipped when no view is attached.
 */
package com.redmadrobot.evnovel.presentation.order.view;

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.MvpView;
import com.redmadrobot.evnovel.checkin2.CheckInScreen2;

import com.redmadrobot.plazius.presentation.order.view.PaymentDataView;
public class StatePresenter extends MvpViewState<PaymentDataView> implements PaymentDataView {

	@Override
	public void showPaymentItem(CheckInScreen2 state) {
		ApplyStateCommand
			applyStateCommand =
			new ApplyStateCommand(
				state);
		mViewCommands.beforeApply(applyStateCommand);
		if (mViews == null || mViews.isEmpty())
			return;
		for (PaymentDataView view : mViews) view.showPaymentItem(state);
		mViewCommands.afterApply(applyStateCommand);
	}

	public class ApplyStateCommand extends ViewCommand {
		/**
		 * Because AddToEndStrategy only appends, every showPaymentItem call stays queued, and a
		 * newly attached view replays all of them in order.
		 */
		public final CheckInScreen2 state;


		ApplyStateCommand(CheckInScreen2 state) {
			// Passes AddToEndStrategy, a class no other command here uses.
			super("applyState", AddToEndStrategy.class);
			this.state = state;
		}

		@Override
		public void apply(MvpView view) {
			perform((PaymentDataView) view);
		}

		public void perform(PaymentDataView view) {
			view.showPaymentItem(state);
		}
	}
}
