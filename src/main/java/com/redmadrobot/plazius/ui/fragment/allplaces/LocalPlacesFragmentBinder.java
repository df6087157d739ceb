package com.redmadrobot.plazius.ui.fragment.allplaces;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presenter.feed.FeedPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocalPlacesFragmentBinder extends j_2<AllPlacesFragment> {

    @Override
    public List<a_2<AllPlacesFragment>> getPresenterFields() {
        List<a_2<AllPlacesFragment>> result = new ArrayList<>(1);
        result.add(new LocalPlacesPresenterField());
        return result;
    }

    public class LocalPlacesPresenterField extends a_2<AllPlacesFragment> {

        public LocalPlacesPresenterField() {
            // Tagged "presenter" with FeedPresenter as the declared type; null is passed through
            // as given.
            super("presenter", null, FeedPresenter.class);
        }

        @Override
        public void bind(AllPlacesFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(AllPlacesFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(AllPlacesFragment target, g_2 object) {
            // The cast requires a FeedPresenter; anything else throws.
            target.presenter = (FeedPresenter) object;
        }

        public g_2<?> createPresenter(AllPlacesFragment target) {
            // Construction is delegated to the fragment, which can supply presenter arguments.
            return target.createPresenter();
        }
    }
}
