package com.redmadrobot.evnovel.o.b.cardlinking;

import com.b.a.b.a.f_2;
import com.b.a.b.b_2;
import com.registry.i_2;

/**
 * Only one command is handled here, so every dismiss follows the same a, dispatch, b sequence.
 */
public class ClosePresenter extends com.b.a.b.a_2<AlertView> implements AlertView {

    @Override
    public void dismiss() {
        CloseCommand command = new CloseCommand();
        mViewCommands.a(command);

        // With no view attached, only the a step runs for this dismiss.
        if (hasNotView()) return;
        for (AlertView view : mViews) {
            view.dismiss();
        }

        mViewCommands.b(command);
    }

    public class CloseCommand extends b_2 {
        @Override
        public void apply(i_2 o) {
            applyTo((AlertView) o);
        }

        CloseCommand() {
            // Tagged "close" even though it replays dismiss.
            super("close", f_2.class);
        }

        public void applyTo(AlertView view) {
            view.dismiss();
        }
    }


}
