package com.pelnelix.ventures.tm_news.view;

/**
 * Surface图文跳转中转Activity
 */
public class NewsTransferActvity extends NewsTransferBaseActivity {

}
