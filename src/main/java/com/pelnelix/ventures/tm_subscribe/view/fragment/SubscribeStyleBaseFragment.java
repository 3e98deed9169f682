package com.pelnelix.ventures.tm_subscribe.view.fragment;

import com.pelnelix.ventures.tm_news.base.NewsBaseFragment;

/**
 * Base of the subscription column styles (141-144): a news fragment with its loading, empty and
 * failed states and retry.
 */
public abstract class SubscribeStyleBaseFragment extends NewsBaseFragment {
}
