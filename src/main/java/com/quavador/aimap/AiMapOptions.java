package com.quavador.aimap;

/**
 * Empty options holder; it carries no settings yet.
 */
public class AiMapOptions {
}
