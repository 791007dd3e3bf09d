package com.quavador.integrate.contract;

public final class R {
}
