package com.quavador.uiintegrate.uicontract;

public final class R {
}
