package com.redmadrobot.plazius.ui.view.order;

import com.b.a.a.a_2;
import com.registry.g_2;
import com.registry.j_2;
import com.redmadrobot.evnovel.presentation.payment.RatingPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills ReviewView.reviewPresenter with a new RatingPresenter.
 */
public class ReviewPresenterBinder extends j_2<ReviewView> {
  @Override
  public List<a_2<ReviewView>> getPresenterFields() {
    List<a_2<ReviewView>> presenterFields = new ArrayList<a_2<ReviewView>>(1);
    presenterFields.add(new ReviewPresenterBinder.ReviewPresenterField());
    return presenterFields;
  }

  public class ReviewPresenterField extends a_2 {
    public void bindReviewPresenter(ReviewView view, g_2 presenter) {
      view.reviewPresenter = ((RatingPresenter)presenter);
    }

    @Override
    public void bind(Object view, g_2 presenter) {
      this.bindReviewPresenter(((ReviewView)view), presenter);
    }

    public g_2<?> createReviewPresenter(ReviewView view) {
      // Each call builds a fresh RatingPresenter, and the view is not used here.
      return new RatingPresenter();
    }

    @Override
    public g_2 providePresenter(Object view) {
      return this.createReviewPresenter(((ReviewView)view));
    }

    public ReviewPresenterField() {
      // The tag "reviewPresenter" and the class RatingPresenter.class must match the field bound
      // above.
      super("reviewPresenter", null, RatingPresenter.class);
    }
  }

}
