/*
 * Declares the settings contract: View and Model add no members, and the Presenter adds only
 * setView for attaching or detaching a view.
 */
package com.melreza.trackshow.features.settings;

import com.melreza.trackshow.common.BasePresenter;
import com.melreza.trackshow.common.BaseView;

public interface SettingsMVP {
    interface View extends BaseView {
    }

    interface Presenter extends BasePresenter {
        void setView(View view);

    }

    interface Model {
    }
}
