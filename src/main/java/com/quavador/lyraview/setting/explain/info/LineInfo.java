/*
 * Declares a class with no fields or methods.
 */
package com.quavador.lyraview.setting.explain.info;

public class LineInfo {
}
