/*
 * Sends one analytics event each time the My Apps pager selects a page. The analytics manager is
 * reached through the view model held by the fragment.
 */
package ru.jalnotro.main.feature.myapps.main.presentation;

import androidx.viewpager2.widget.ViewPager2;

import app.action.AnalyticsEventFactory;

import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName;

public final class MyAppsMainPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MyAppsMainFragment fragment;

    public MyAppsMainPageChangeCallback(MyAppsMainFragment fragment) {
        this.fragment = fragment;
    }

    // Reports the opened tab: updates (page 0) or downloaded apps.
    @Override
    public final void onPageSelected(int position) {
        // getClass() throws NullPointerException if the delegate yields null, so in that case no
        // event is built.
        MyAppsMainViewModel myAppsMainViewModel = (MyAppsMainViewModel) this.fragment.viewModelDelegate.getValue();
        myAppsMainViewModel.getClass();
        // Any position other than 0 counts as the downloaded tab; for example, position 1 sends
        // TAP_MY_APPS_DOWNLOADED. The event goes to the two listed analytics frameworks with an
        // empty parameter map.
        myAppsMainViewModel.getAnalyticsManager().handle(AnalyticsEventFactory.createEvent(position == 0 ? AnalyticsEventName.TAP_MY_APPS_UPDATES : AnalyticsEventName.TAP_MY_APPS_DOWNLOADED, null, null, null, null, java.util.Arrays.asList(ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework.YANDEX, ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework.MTS), java.util.Collections.emptyMap(), null, null, null));
    }
}
