package com.pelnelix.ventures.tm_news.bean.v3;

/**
 * The "time_scope" object of an audio list's data, handed to the list's host as it came; no caller
 * reads a field of it.
 */
public class TimeScopeBean {
}
