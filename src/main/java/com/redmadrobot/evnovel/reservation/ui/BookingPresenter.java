/*
 * Records booking-screen calls so that views attaching later can rebuild the same state. Each
 * OrderScheduleView method wraps its arguments in an inner command, queues it through the
 * inherited mViewCommands, forwards the call to every attached view, then calls afterApply. The
 * data command stays queued under AddToEndSingleStrategy. The date picker, guest picker and
 * empty-schedule commands use OneExecutionStateStrategy and are dropped once delivered.
 */
package com.redmadrobot.evnovel.reservation.ui;

import com.arellomobile.mvp.viewstate.MvpViewState;
import com.arellomobile.mvp.viewstate.ViewCommand;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.redmadrobot.evnovel.reservation.ReservationStartData;

import java.util.List;

import org.joda.time.DateTime;

// View state: every call is recorded as a command and then forwarded to the attached views.
public class BookingPresenter extends MvpViewState<OrderScheduleView> implements OrderScheduleView {
    @Override
    public void showScheduleItem(ReservationStartData data) {
        BookingShowDataCommand command = new BookingShowDataCommand(data);
        // beforeApply runs before the attached-view check so the command is queued even when no
        // view is present; the strategy decides whether it replaces an earlier entry.
        mViewCommands.beforeApply(command);

        // Returning here skips afterApply, so a OneExecutionStateStrategy command stays queued and
        // is delivered once to the next view that attaches; with views present, afterApply removes
        // it.
        if (mViews == null || mViews.isEmpty()) return;

        for (OrderScheduleView view : mViews) {
            view.showScheduleItem(data);
        }

        // afterApply lets the strategy act on a delivered command; for the one-shot commands it
        // removes them, so a reattached view is not shown the picker again.
        mViewCommands.afterApply(command);
    }

    @Override
    public void showDateRange(DateTime startDate, DateTime endDate, DateTime selectedDate) {
        ShowDatePickerCommand command = new ShowDatePickerCommand(startDate, endDate, selectedDate);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderScheduleView view : mViews) {
            view.showDateRange(startDate, endDate, selectedDate);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showTimeSlots(int guestCount, List<Integer> guestIds) {
        ShowGuestPickerCommand command = new ShowGuestPickerCommand(guestCount, guestIds);
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderScheduleView view : mViews) {
            view.showTimeSlots(guestCount, guestIds);
        }

        mViewCommands.afterApply(command);
    }

    @Override
    public void showEmptySchedule() {
        ShowReservationFinishCommand command = new ShowReservationFinishCommand();
        mViewCommands.beforeApply(command);

        if (mViews == null || mViews.isEmpty()) return;

        for (OrderScheduleView view : mViews) {
            view.showEmptySchedule();
        }

        mViewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy removes any queued command of the same class before appending, so a
     * reattached view receives only the latest ReservationStartData.
     */
    public class BookingShowDataCommand extends ViewCommand<OrderScheduleView> {

        public final ReservationStartData data;

        BookingShowDataCommand(ReservationStartData data) {
            super("showData", AddToEndSingleStrategy.class);
            this.data = data;
        }

        @Override
        public void apply(OrderScheduleView orderView) {
            orderView.showScheduleItem(data);
        }
    }


    /**
     * Uses the OneExecutionStateStrategy strategy class, while the data command uses AddToEndSingleStrategy.
     */
    public class ShowDatePickerCommand extends ViewCommand<OrderScheduleView> {

        public final DateTime startDate;
        public final DateTime endDate;
        public final DateTime selectedDate;

        /**
         * The three DateTime values are stored as given and passed back unchanged if the command
         * is applied later to a newly attached view.
         */
        ShowDatePickerCommand(DateTime startDate, DateTime endDate, DateTime selectedDate) {
            super("showDatePicker", OneExecutionStateStrategy.class);
            this.startDate = startDate;
            this.endDate = endDate;
            this.selectedDate = selectedDate;
        }

        @Override
        public void apply(OrderScheduleView orderView) {
            orderView.showDateRange(startDate, endDate, selectedDate);
        }
    }

    public class ShowGuestPickerCommand extends ViewCommand<OrderScheduleView> {

        public final int guestCount;
        public final List<Integer> guestIds;

        ShowGuestPickerCommand(int guestCount, List<Integer> guestIds) {
            super("showGuestPicker", OneExecutionStateStrategy.class);
            this.guestCount = guestCount;
            this.guestIds = guestIds;
        }

        @Override
        public void apply(OrderScheduleView orderView) {
            orderView.showTimeSlots(guestCount, guestIds);
        }
    }

    public class ShowReservationFinishCommand extends ViewCommand<OrderScheduleView> {

        ShowReservationFinishCommand() {
            super("showReservationFinish", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(OrderScheduleView orderView) {
            orderView.showEmptySchedule();
        }
    }
}
