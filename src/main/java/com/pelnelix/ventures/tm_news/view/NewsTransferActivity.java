package com.pelnelix.ventures.tm_news.view;

/**
 * 图文跳转中转Activity
 */
public class NewsTransferActivity extends NewsTransferBaseActivity {

}
