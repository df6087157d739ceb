package com.redmadrobot.plazius.ui.fragment.feed;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.j.FeedMainPresenter;

import java.util.ArrayList;
import java.util.List;

public class LocationFragmentBinder extends j_2<MainFeedFragment> {

    @Override
    public List<a_2<MainFeedFragment>> getPresenterFields() {
        List<a_2<MainFeedFragment>> result = new ArrayList<>(1);
        result.add(new LocationPresenterField());
        return result;
    }

    public class LocationPresenterField extends a_2<MainFeedFragment> {

        public LocationPresenterField() {
            // Registers one field under the tag "presenter" with FeedMainPresenter as its declared
            // type; the null argument is passed through as given.
            super("presenter", null, FeedMainPresenter.class);
        }

        @Override
        public void bind(MainFeedFragment target, g_2 presenter) {
            setPresenter(target, presenter);
        }

        @Override
        public g_2 providePresenter(MainFeedFragment target) {
            return createPresenter(target);
        }

        public void setPresenter(MainFeedFragment target, g_2 object) {
            // The cast fails with ClassCastException if the supplied presenter is not a
            // FeedMainPresenter.
            target.presenter = (FeedMainPresenter) object;
        }

        public g_2<?> createPresenter(MainFeedFragment target) {
            // Always builds a fresh presenter; the fragment itself is not consulted.
            return new FeedMainPresenter();
        }
    }
}
