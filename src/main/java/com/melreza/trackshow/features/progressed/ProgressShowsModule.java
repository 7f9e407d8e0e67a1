/*
 * Wires the progressed-shows chain for Dagger: a new ShowsRepositoryImpl feeds a
 * ProgressShowsModel, which is passed to a ProgressShowsPresenter. None of the provider methods
 * carries a scope annotation.
 */
package com.melreza.trackshow.features.progressed;

import com.melreza.trackshow.data.shows.ShowsRepository;
import com.melreza.trackshow.data.shows.ShowsRepositoryImpl;

import dagger.Provides;

@dagger.Module
public class ProgressShowsModule {

    @Provides
    ProgressShowsMVP.Presenter provideCategoryPresenter(ProgressShowsMVP.Model model) {
        return  new ProgressShowsPresenter(model);
    }

    @Provides
    ProgressShowsMVP.Model provideCategoryModel(ShowsRepository categoriesRepository) {
        return new ProgressShowsModel(categoriesRepository);
    }

    @Provides
    ShowsRepository provideCategoryRepository() {
        return new ShowsRepositoryImpl();
    }
}
