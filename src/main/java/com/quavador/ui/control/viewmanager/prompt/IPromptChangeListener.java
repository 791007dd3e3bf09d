/*
 * Callback with no arguments; receivers learn nothing about what changed.
 */
package com.quavador.ui.control.viewmanager.prompt;

public interface IPromptChangeListener {
    void onPromptChanged();
}
