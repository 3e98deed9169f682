/*
 * Declares no fields or methods, so only its type carries meaning.
 */
package com.pelnelix.ventures.tm_news.event;

public class ShieldEvent {//举报更新ui
}
