/*
 * Enumerates two speech engine types as plain constants with no fields or methods.
 */
package com.quavador.ubs.outputer;

public enum SpeechEngineType {
    AIOS, DUI
}
