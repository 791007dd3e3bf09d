package com.quavador.aimap.bean.path;

/**
 * 一条规划路径
 */
public class AiPath {
}
