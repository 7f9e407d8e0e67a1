/*
 * Tells Dagger how to build the chain presenter, then model, then ShowsRepository. None of the
 * methods is scoped, so each request creates new instances.
 */
package com.melreza.trackshow.features.finished;

import com.melreza.trackshow.data.shows.ShowsRepository;
import com.melreza.trackshow.data.shows.ShowsRepositoryImpl;

import dagger.Module;
import dagger.Provides;

@Module
public class FinishedShowsModule {

    @Provides
    FinishedShowsMVP.Presenter provideCategoryPresenter(FinishedShowsMVP.Model model) {
        return new FinishedShowsPresenter(model);
    }

    @Provides
    FinishedShowsMVP.Model provideCategoryModel(ShowsRepository categoriesRepository) {
        return new FinishedShowsModel(categoriesRepository);
    }

    @Provides
    ShowsRepository provideCategoryRepository() {
        // The concrete repository is created with no arguments.
        return new ShowsRepositoryImpl();
    }

}
