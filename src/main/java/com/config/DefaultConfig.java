/*
 * Supplies one DefaultConfig, created by the first getInstance call and returned unchanged by
 * later calls.
 */
package com.config;

/**
 * 默认配置
 */

public class DefaultConfig extends BaseConfig {
    private static DefaultConfig instance;

    // 单例模式
    public static DefaultConfig getInstance() {
        if (instance == null) {
            instance = new DefaultConfig();
        }
        return instance;
    }
}
