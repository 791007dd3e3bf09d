package com.quavador.lyra.ailog.marker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于流程性能监控，以此标记过的方法都会输出耗时的时间。
 * <p> 示例： <br>
 * <pre>
 *	&nbsp;	&#64;DebugFlow&nbsp;	&nbsp;
 *	&nbsp; 	&nbsp;	public void test1(){&nbsp;
 *		&nbsp;		for(int i = 0;i &lt;1000;i ++){
 *			&nbsp;		System.out.println("" + i);
 *		&nbsp;		}&nbsp;
 *	&nbsp;	&nbsp;}&nbsp;
 *	&nbsp; 	&nbsp; &#64;DebugFlow&nbsp;
 *	&nbsp; 	&nbsp;	public void test2(){&nbsp;
 *		&nbsp;		for(int i = 0;i &lt;10;i ++){
 *			&nbsp;		System.out.println("" + i);
 *		&nbsp;		}&nbsp;
 *	&nbsp;	&nbsp;}&nbsp;
 *	&nbsp; 	&nbsp; &#64;DebugFlow&nbsp;
 *	&nbsp; 	&nbsp;	public void test3(){&nbsp;
 *		&nbsp;		for(int i = 0;i &lt;1;i ++){
 *			&nbsp;		System.out.println(" " + i);
 *		&nbsp;		}&nbsp;
 *	&nbsp;	&nbsp;}&nbsp;
 *</pre>
 * 日志将如下输出：
 * <pre>
 * MainActivity.lambda$onCreate$1:57: &lt--- Enter method --&gt;&nbsp;
 *	&nbsp; MainActivity.lambda$onCreate$1:83: Execute time: --> 5 ms      &nbsp&nbsp&nbsp
 *	&nbsp; MainActivity.lambda$onCreate$1:71: Execute time: --> 12 ms     &nbsp&nbsp&nbsp
 *	&nbsp; MainActivity.lambda$onCreate$1:64: Execute time: --> 19 ms
 * </pre>
 * <p> 输出内容的后半部分的内部执行顺序为被注解方法的执行顺序的逆序(后执行的在下面一行)
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface DebugFlow {
}
