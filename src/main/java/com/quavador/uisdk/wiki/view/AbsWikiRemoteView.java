/*
 * Host-implemented view that displays the wiki text pushed by the service.
 */
package com.quavador.uisdk.wiki.view;

public abstract class AbsWikiRemoteView {
    public abstract void showContext(String text);
}
