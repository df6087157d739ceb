package com.redmadrobot.evnovel.presentation.order.view;

import com.b.a.b.a.c_2;
import com.b.a.b.a_2;
import com.b.a.b.b_2;
import com.registry.i_2;
import com.redmadrobot.evnovel.checkin2.CheckInScreen2;

/**
 * Has one command; it is recorded before the view check, and b runs only once attached views have
 * applied it.
 */
public class StatePresenter extends a_2<PaymentDataView> implements PaymentDataView {

	@Override
	public void applyState(CheckInScreen2 state) {
		ApplyStateCommand
			applyStateCommand =
			new ApplyStateCommand(
				state);
		mViewCommands.a(applyStateCommand);
		if (hasNotView())
			return;
		for (PaymentDataView view : mViews) view.applyState(state);
		mViewCommands.b(applyStateCommand);
	}

	public class ApplyStateCommand extends b_2 {
		public final CheckInScreen2 state;


		ApplyStateCommand(CheckInScreen2 state) {
			// Passes c_2, a class no other command here uses.
			super("applyState", c_2.class);
			this.state = state;
		}

		@Override
		public void apply(i_2 view) {
			perform((PaymentDataView) view);
		}

		public void perform(PaymentDataView view) {
			view.applyState(state);
		}
	}
}
