package com.redmadrobot.plazius.ui.fragment.profile;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.profile.AvatarChangePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the single presenter field of DetailsFragment, typed as AvatarChangePresenter.
 */
public class DetailsPresenterBinder extends j_2<DetailsFragment> {

    @Override
    public List<a_2<DetailsFragment>> getPresenterFields() {
        List<a_2<DetailsFragment>> presenterFields = new ArrayList<a_2<DetailsFragment>>(1);
        presenterFields.add(new DetailsPresenterField());
        return presenterFields;
    }

    public class DetailsPresenterField extends a_2<DetailsFragment> {

        public DetailsPresenterField() {
            // The name must stay equal to the fragment field written in setPresenter.
            super("presenter", null, AvatarChangePresenter.class);
        }

        @Override
        public void bind(DetailsFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2<?> providePresenter(DetailsFragment target) {
            return readPresenter(target);
        }

        public void setPresenter(DetailsFragment target, g_2 presenter) {
            // The cast throws ClassCastException for any presenter that is not an
            // AvatarChangePresenter.
            target.presenter = (AvatarChangePresenter) presenter;
        }

        public g_2<?> readPresenter(DetailsFragment target) {
            // Built with the no-argument constructor, so nothing from the fragment reaches the
            // presenter.
            final g_2<?> presenter = new AvatarChangePresenter();
            return presenter;
        }
    }

}
