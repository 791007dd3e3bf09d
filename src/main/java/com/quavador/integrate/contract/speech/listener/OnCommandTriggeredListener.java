/*
 * Callback invoked with an id and the triggered CommandWord, which answers with a ControlResponse.
 */
package com.quavador.integrate.contract.speech.listener;

import com.quavador.integrate.contract.speech.CommandWord;
import com.quavador.integrate.contract.system.ControlResponse;

public interface OnCommandTriggeredListener {

    ControlResponse onTriggered(String id, CommandWord shortcut);
}
