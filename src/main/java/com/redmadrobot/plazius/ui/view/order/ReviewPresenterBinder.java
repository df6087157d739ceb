/*
 * Describes the single presenter field of ReviewView to the MVP library. providePresenter builds a
 * new RatingPresenter, and bind stores whatever presenter it is given into reviewPresenter after a
 * cast.
 */
package com.redmadrobot.plazius.ui.view.order;

import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;
import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.redmadrobot.evnovel.presentation.payment.RatingPresenter;

import java.util.ArrayList;
import java.util.List;

public class ReviewPresenterBinder extends PresenterBinder<ReviewView> {
  @Override
  public List<PresenterField<ReviewView>> getPresenterFields() {
    List<PresenterField<ReviewView>> presenterFields = new ArrayList<PresenterField<ReviewView>>(1);
    presenterFields.add(new ReviewPresenterBinder.ReviewPresenterField());
    return presenterFields;
  }

  public class ReviewPresenterField extends PresenterField {
    public void bindReviewPresenter(ReviewView view, MvpPresenter presenter) {
      // The cast ties this binder to RatingPresenter, which is also the class passed to the
      // constructor.
      view.reviewPresenter = ((RatingPresenter)presenter);
    }

    @Override
    public void bind(Object view, MvpPresenter presenter) {
      this.bindReviewPresenter(((ReviewView)view), presenter);
    }

    public MvpPresenter<?> createReviewPresenter(ReviewView view) {
      // Builds a fresh RatingPresenter with its no-argument constructor on each call.
      return new RatingPresenter();
    }

    @Override
    public MvpPresenter providePresenter(Object view) {
      return this.createReviewPresenter(((ReviewView)view));
    }

    public ReviewPresenterField() {
      // Registers the field under the name reviewPresenter, the same field that
      // bindReviewPresenter writes.
      super("reviewPresenter", PresenterType.LOCAL, null, RatingPresenter.class);
    }
  }

}
