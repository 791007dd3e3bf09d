package com.quavador.lyra.ailog.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于计算代码段的执行耗时，以此标记过的方法都会输出耗时的时间。支持的最低的精度为毫秒。
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DebugPerformance {
}
