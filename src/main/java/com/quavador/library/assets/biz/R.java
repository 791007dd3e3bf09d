package com.quavador.library.assets.biz;

public final class R {
}
